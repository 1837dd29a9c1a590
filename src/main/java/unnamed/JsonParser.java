package unnamed;

/** Parses the SDK's JSON (ServiceLocator). */
public final class JsonParser {
}
