/*
 * Injection provider that always returns the one settings object it was built with. get delegates
 * to provide, so both give the same instance.
 */
package unnamed;

import javax.inject.Provider;

/** Provides the settings. */
public final class SettingsModule implements Provider<SettingsInfo> {
    public final SettingsInfo settings;

    public SettingsModule(SettingsInfo settings) {
        this.settings = settings;
    }

    public SettingsInfo provide() {
        return settings;
    }

    @Override
    public SettingsInfo get() {
        return provide();
    }
}
