package unnamed

/** A video as the search, similar and player lists carry it; tags[0] is its title. */
class ItemClickEvent(
    val id: String = "",
    val source: Long = 0L,
    val tags: List<String> = emptyList(),
    val rate: String = "",
    val cover: List<String> = emptyList(),
) {
    /** The id that names the video across sources: "<source>-<id>". */
    fun initPermId() = "$source-$id"
}
