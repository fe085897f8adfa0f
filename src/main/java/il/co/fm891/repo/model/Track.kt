/*
 * Converts to Playing through playble() and back through the secondary constructor, field by
 * field. A round trip therefore gives an equal value, which playFrom relies on when it matches a
 * tapped item.
 */
package il.co.fm891.repo.model

/**
 * An item of the station's lists (hits, shanson, channels, selected).
 */
data class Track(
    val name: String = "",
    val artist: String = "",
    val album: String = "",
    val image: String = "",
    val url: String = "",
    val type: PlayingType = PlayingType.TRACK
) {
    constructor(playing: Playing) : this(
        playing.name,
        playing.artist,
        playing.album,
        playing.image,
        playing.url,
        playing.type
    )

    fun playble() = Playing(name, artist, album, image, type, url)
}
