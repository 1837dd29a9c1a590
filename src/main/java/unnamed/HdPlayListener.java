/*
 * The popup calls these with the tapped row's position and item, while onRefresh and onSend carry
 * no data.
 */
package unnamed;

/** Hears HdPlayPopup's choices: a source, a download task, the refresh and send buttons. */
public interface HdPlayListener {
    void onSourceClick(int position, MediaItem source);

    void onHdClick(int position, DownloadTask task);

    void onRefresh();

    void onSend();
}
