package unnamed;

/** The SDK's analytics (ServiceLocator). */
public final class AnalyticsTracker {
}
