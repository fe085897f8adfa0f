/*
 * Tells the station's live stream apart from a listed track.
 */
package il.co.fm891.repo.model

enum class PlayingType {
    LIVE,
    TRACK
}
