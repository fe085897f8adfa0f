/*
 * Has one value, which updatePlaylist takes and only logs.
 */
package il.co.fm891.service.manager

enum class PlaylistType {
    PLAYLIST
}
