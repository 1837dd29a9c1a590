package unnamed;

/** Builds the SDK's URLs (ServiceLocator); variant tells which kind. */
public final class UrlBuilder {
    public final int variant;

    public UrlBuilder(int variant) {
        this.variant = variant;
    }
}
