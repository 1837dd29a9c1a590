/*
 * Holds a service's settings, binding them for good to the repository the service reads.
 */
package unnamed;

/** A service's settings; repository is the repository the service reads. */
public final class ServiceSettings {
    public final ServiceRepository repository;

    public ServiceSettings(ServiceRepository repository) {
        this.repository = repository;
    }
}
