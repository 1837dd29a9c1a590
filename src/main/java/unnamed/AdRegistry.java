package unnamed;

/** The ads the SDK has loaded (ServiceLocator). */
public final class AdRegistry {
}
