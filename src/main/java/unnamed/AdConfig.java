package unnamed;

/** Which ad types are switched on: a stored setting per type, on unless turned off. */
public final class AdConfig {
    public enum AdType {
        BANNER
    }

    private AdConfig() {
    }

    public static boolean isEnabled(AdType type) {
        return KeyValueStore.INSTANCE.getBooleanValue("ad_enabled_" + type.name(), true);
    }
}
