package unnamed;

/** Loads bitmaps (ServiceLocator). */
public final class BitmapLoader {
}
