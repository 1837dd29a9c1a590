/*
 * Orders media items by a score built from state, preferred extension and URL kind, so the highest
 * score comes first.
 */
package unnamed

class SourceComparator(
    private val preferExt: Boolean,
) : Comparator<MediaItem> {
    override fun compare(left: MediaItem, right: MediaItem): Int {
        var rightState: Int = right.state
        if (preferExt && right.ext.isPreferredExt) { rightState += 2 }
        val url = right.url
        if (url.isNullOrEmpty().not()) {
            rightState += 2
            if (url.isPlayable) {
                rightState -= 2
            } else if (url.startsWith("http://127.")) {
                rightState -= 1
            } else if (url.isSecure || url.isTrusted) {
                rightState += 2
            }
        }
        
        var leftState: Int = left.state
        if (preferExt && left.ext.isPreferredExt) { leftState += 2 }
        if (left.url.isNullOrEmpty().not()) {
            leftState += 2
            if (left.url.isPlayable) {
                leftState -= 2
            } else if (left.url.startsWith("http://127.")) {
                leftState -= 1
            } else if (left.url.isSecure || left.url.isTrusted) {
                leftState += 2
            }
        }
        // Comparing right to left gives descending order: scores 5 and 3 put the 5 item first.
        return rightState.compareTo(leftState)
    }
}
