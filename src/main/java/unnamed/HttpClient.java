package unnamed;

/** The SDK's HTTP client (ServiceLocator). */
public final class HttpClient {
}
