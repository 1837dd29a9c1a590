/*
 * A Provider that returns the AppConfig held in its Component, the same object on every get.
 */
package unnamed;

import javax.inject.Provider;

/** Provides the app configuration its component holds. */
public final class AppConfigModule implements Provider<AppConfig> {
    /** The component the configuration belongs to. */
    public static final class Component {
        public final AppConfig appConfig;

        public Component(AppConfig appConfig) {
            this.appConfig = appConfig;
        }
    }

    public final Component component;

    public AppConfigModule(Component component) {
        this.component = component;
    }

    @Override
    public AppConfig get() {
        // Nothing is created or copied; this returns null if the component was built with null.
        return component.appConfig;
    }
}
