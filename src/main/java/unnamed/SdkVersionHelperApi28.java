package unnamed;

/** Android-version specific calls from API 28 (ServiceLocator). */
public class SdkVersionHelperApi28 extends SdkVersionHelperApi26 {
}
