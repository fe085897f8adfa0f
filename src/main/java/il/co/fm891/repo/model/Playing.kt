/*
 * Describes one playable item; art simply returns image and is what the player bar and artHD read.
 */
package il.co.fm891.repo.model

/**
 * What the player plays: the stream at url, with what the player bar and the session show.
 */
data class Playing(
    val name: String,
    val artist: String,
    val album: String = "",
    val image: String,
    val type: PlayingType,
    val url: String = ""
) {
    val art: String
        get() = image
}
