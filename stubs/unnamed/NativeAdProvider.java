package unnamed;

/** Stand-in for one of the ad SDK's providers (see PlaceholderAdProvider). */
public final class NativeAdProvider extends PlaceholderAdProvider {
}
