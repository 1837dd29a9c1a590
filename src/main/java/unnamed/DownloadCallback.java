/*
 * Generic over the row type; the download list passes DownloadTask.
 */
package unnamed;

/** Hears the download list's stop (start or stop) and delete buttons. */
public interface DownloadCallback<T> {
    void onStopClick(T item);

    void onDeleteClick(T item);
}
