/*
 * Shaped for Gson to fill from the posts endpoint's JSON.
 */
package il.co.fm891.repo.model

/**
 * A news post of the station's site: its rendered title, its image's media id and its link.
 */
data class Post(val title: Title, val media: Int, val link: String) {
    data class Title(val rendered: String)
}
