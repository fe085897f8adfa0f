package il.co.fm891.repo.model

/**
 * A category of the car's browse tree and the tracks it lists.
 */
data class AutoItem(
    val id: String,
    val name: String,
    val imgUrl: String,
    val child: List<Track>
)
