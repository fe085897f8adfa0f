/*
 * The three states that MusicService emits on its state subject.
 */
package il.co.fm891.utils

enum class PlayerState {
    stopped,
    buffering,
    playing
}
