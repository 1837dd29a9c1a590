package unnamed;

/** Makes the SDK's clocks (ServiceLocator); variant tells which kind. */
public final class ClockFactory {
    public final int variant;

    public ClockFactory(int variant) {
        this.variant = variant;
    }
}
