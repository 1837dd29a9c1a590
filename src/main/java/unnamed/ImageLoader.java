package unnamed;

/** Loads images into views (ServiceLocator). */
public final class ImageLoader {
}
