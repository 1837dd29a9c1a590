package unnamed;

/** A playable entry of a video: an episode or one of its sources. */
public class MediaItem {
    public String name;
    public String url;
}
