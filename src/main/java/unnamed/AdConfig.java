package unnamed;

/** The app's ad switches, stored on the device; a type is on unless switched off. */
public final class AdConfig {
    public enum AdType {
        /** Native ads in the movie grid. */
        YS
    }

    private AdConfig() {
    }

    public static boolean isEnabled(AdType type) {
        return KeyValueStore.INSTANCE.getBooleanValue("ad_switch_" + type.name(), true);
    }
}
