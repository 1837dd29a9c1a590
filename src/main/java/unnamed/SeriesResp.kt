/*
 * A response holding a status code and a list of series items.
 */
package unnamed

data class SeriesResp(
    val code: Int,
    val data: List<SeriesItem>
)
