package unnamed;

/** Finds media files on the device (ServiceLocator). */
public final class MediaScanner {
}
