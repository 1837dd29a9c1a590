/*
 * An empty-bodied factory whose only input is the variant number it is built with.
 */
package unnamed;

/** Makes the SDK's clocks (ServiceLocator); variant tells which kind. */
public final class ClockFactory {
    public ClockFactory(int variant) {
    }
}
