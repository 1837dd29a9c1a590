package unnamed;

/** The repository a service reads. */
public final class ServiceRepository {
}
