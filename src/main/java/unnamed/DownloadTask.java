/*
 * Holds one download's video fields and progress, and turns its byte counts into display labels.
 * All three labels go through formatSize, so the size and the speed share one format, and speed
 * simply adds "/s". formatSize divides by 1024 for each unit and stops at GB.
 */
package unnamed;

import java.util.Locale;

/**
 * A video download: the video it fetches (with its status) and its progress. Stored by
 * DownloadTaskDao; speed is live only.
 */
public class DownloadTask {
    public Long id;
    public final Video video = new Video();
    public int percent;
    public long downloadSize;
    /** Bytes a second while it runs. */
    public long speed;

    public String getPercentString() {
        return percent + "%";
    }

    public String getDownloadSizeString() {
        return formatSize(downloadSize);
    }

    public String getSpeedString() {
        return formatSize(speed) + "/s";
    }

    /** 1023 gives "1023B", 1536 "1.5KB", 3 * 1024 * 1024 "3.0MB". */
    static String formatSize(long bytes) {
        // Below 1024 the raw count is shown with no decimals, so 0 gives "0B".
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double size = bytes / 1024.0;
        int unit = 0;
        // The unit < length - 1 bound keeps GB as the largest unit. For example, 2048 GB stays
        // "2048.0GB" instead of running past the array.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal separator a dot whatever the device locale is.
        return String.format(Locale.US, "%.1f%s", size, units[unit]);
    }

    /**
     * The downloaded video. status: -1 waiting, 2 done, 3 failed, 4 paused, any other value
     * running. type 0 is a video of a source (source gives which).
     */
    public static final class Video {
        public String key;
        public String title;
        public String indexName;
        public int type;
        public int source;
        public String coverUrl;
        public int status;
    }
}
