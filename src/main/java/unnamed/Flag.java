/*
 * A flag looks itself up in the shared FlagRegistry map, keyed by the Flag object. Since equals is
 * not overridden, that lookup is by identity. When no value is set, the flag falls back to
 * defaultValue.
 */
package unnamed;

/** A setting of the ads, its value in FlagRegistry or else its default. */
public final class Flag {
    public final Object defaultValue;

    public Flag(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object get() {
        Object value = FlagRegistry.instance.values.get(this);
        return value != null ? value : defaultValue;
    }
}
