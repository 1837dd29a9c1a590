package unnamed;

/** The ADMOB platform (its ad units in AdUnitConfig.ids, its providers in AdProviders). */
public final class AdmobHandler implements AdPlatformHandler {
}
