package unnamed;

/** Formats dates for the SDK (ServiceLocator). */
public final class DateFormatter {
}
