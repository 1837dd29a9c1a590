package unnamed

/** Media extensions a player opens directly. */
private val PLAYABLE_EXTENSIONS = setOf("m3u8", "mp4", "flv", "mkv", "avi", "mov", "ts", "webm")

/** The extension SourceComparator prefers: HLS streams ("m3u8"). */
val String?.isPreferredExt: Boolean
    get() = equals("m3u8", ignoreCase = true)

/** An address of a media file or stream a player opens as is (by the extension of its path). */
val String.isPlayable: Boolean
    get() = substringBefore('?').substringBefore('#').substringAfterLast('/').substringAfterLast('.', "")
        .lowercase() in PLAYABLE_EXTENSIONS

/** An https address. */
val String.isSecure: Boolean
    get() = startsWith("https://", ignoreCase = true)

/** An address on the app's own server (AppConfig2.serverUrl). */
val String.isTrusted: Boolean
    get() = startsWith(AppConfig2.serverUrl, ignoreCase = true)
