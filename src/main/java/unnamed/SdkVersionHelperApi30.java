package unnamed;

/** Android-version specific calls from API 30 (ServiceLocator). */
public class SdkVersionHelperApi30 extends SdkVersionHelperApi28 {
}
