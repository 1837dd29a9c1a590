package unnamed;

/** Android-version specific calls, for versions before 24 (ServiceLocator). */
public class SdkVersionHelper {
}
