package unnamed;

/** Android-version specific calls from API 24 (ServiceLocator). */
public class SdkVersionHelperApi24 extends SdkVersionHelper {
}
