package unnamed;

/** An ad platform that App.initAds set up. */
public interface AdPlatformHandler {
}
