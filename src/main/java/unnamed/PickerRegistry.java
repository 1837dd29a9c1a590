package unnamed;

/** The SDK's pickers (ServiceLocator). */
public final class PickerRegistry {
}
