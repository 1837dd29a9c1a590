// Stand-in for one of the ad SDK's providers (see PlaceholderAdProvider).
package unnamed;

public final class FallbackAdProvider extends PlaceholderAdProvider {
}
