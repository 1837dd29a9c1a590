package unnamed

/** One entry of a series: its id and title. */
data class SeriesItem(val id: Int, val title: String)
