/*
 * The component keeps a provider that builds the UpdateManager lazily from the module's context
 * and returns that same manager afterwards.
 */
package unnamed;

/** Builds the app's UpdateManager on the module's context. */
public final class UpdateComponent {
    public final ManagerProvider managerProvider;

    public UpdateComponent(ContextModule module) {
        this.managerProvider = new ManagerProvider(module);
    }

    /** Hands out one UpdateManager, made on first use. */
    public static final class ManagerProvider {
        private final ContextModule module;
        private UpdateManager manager;

        ManagerProvider(ContextModule module) {
            this.module = module;
        }

        /**
         * Synchronized so two first calls cannot build two managers; the return type is Object, so
         * callers cast it.
         */
        public synchronized Object get() {
            if (manager == null) {
                manager = new UpdateManager(module.provide());
            }
            return manager;
        }
    }
}
