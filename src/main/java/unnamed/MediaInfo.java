package unnamed;

/** The media an ad plays with (AppServices). */
public final class MediaInfo {
}
