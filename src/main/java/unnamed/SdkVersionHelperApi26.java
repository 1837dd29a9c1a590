package unnamed;

/** Android-version specific calls from API 26 (ServiceLocator). */
public class SdkVersionHelperApi26 extends SdkVersionHelperApi24 {
}
