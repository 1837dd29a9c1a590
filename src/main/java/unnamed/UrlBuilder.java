/*
 * Has no fields; an instance is made with a variant number.
 */
package unnamed;

/** Builds the SDK's URLs (ServiceLocator); variant tells which kind. */
public final class UrlBuilder {
    public UrlBuilder(int variant) {
    }
}
