/*
 * Data classes for the video lists and the catalogue. Every constructor parameter has a default,
 * so objects Gson builds keep those defaults for missing keys. VideoList items convert to Video,
 * and Video converts to ItemClickEvent. Two helpers parse JSON text and cut the themes' JSON out
 * of a feature title.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * A theme of the feature grid: the source it lists and the filters its videos are picked by;
 * catalog holds the filter options the source offers, once loaded.
 */
data class MovieTheme(
    val source: Long = 0L,
    val title: String = "",
    val filter: List<Filter>? = null,
    var catalog: List<Filter>? = null,
)

/** One filter of a video list: its group (type_id, class, area, ...), label and value. */
data class Filter(val type: String = "", val title: String = "", val id: String = "")

/** A catalogue entry: a group (type, class, area, ...) with its options as childs, or one option. */
data class VideoType(
    val id: String = "",
    val title: String = "",
    var type: String = "",
    val childs: List<VideoType>? = null,
)

/** A video of the grid; source is the source id as text. */
data class Video(
    val id: String = "",
    val source: String = "",
    val title: String = "",
    val vip: Int = 0,
    val rate: String = "",
    val url: String? = null,
) {
    /** The video as the search and similar lists carry it. */
    fun toItem() = ItemClickEvent(id, source.toInt(), listOf(title), rate)
}

/** A page of the video API's vodList. */
class VideoList : ArrayList<VideoList.Item>() {
    class Item(
        val id: String = "",
        val source: Long = 0L,
        val name: String = "",
        val vip: Int = 0,
        val score: String = "",
        val url: String? = null,
    ) {
        /**
         * Turns the numeric source into text so it matches Video's string source. For example,
         * source 12 becomes "12".
         */
        fun toVideo() = Video(id, source.toString(), name, vip, score, url)
    }
}

object JsonHelper {
    val gson = Gson()

    /** The parsed value, or null when the text is not JSON of that shape. */
    fun <T> fromJson(json: String, type: Class<T>): T? = try {
        // Malformed JSON and type mismatches raise JsonParseException or a subclass of it and give
        // null. Gson also returns null for empty input.
        gson.fromJson(json, type)
    } catch (e: JsonParseException) {
        null
    }
}

/** Takes the themes' JSON out of a feature title "name[themes as JSON]". */
object TitleJsonParser {
    class Result(val json: String)

    fun parse(text: String): Result {
        /**
         * For example, "Top[{...}]" gives "[{...}]", and text without '[' gives "". The bracket is
         * kept so the result parses as a JSON array.
         */
        val start = text.indexOf('[')
        return Result(if (start < 0) "" else text.substring(start))
    }
}
