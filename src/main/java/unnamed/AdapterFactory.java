package unnamed;

/** Makes the mediation adapters the ad SDK's client asks for. */
public final class AdapterFactory {
}
