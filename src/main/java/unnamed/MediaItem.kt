package unnamed

/** One play source of a video: its address, the media extension (as "m3u8") and its state score. */
data class MediaItem(
    var url: String = "",
    val ext: String? = null,
    val state: Int = 0
)
