/*
 * A one-value enum, so exactly one instance exists; it holds no state.
 */
package unnamed;

/** The SDK's shared thread pool (ServiceLocator). */
public enum ThreadPool {
    INSTANCE
}
