/*
 * Holds one instance of each shared helper service and is reached through the INSTANCE singleton.
 * All services are built eagerly, in a fixed order, when the class is first loaded. The version
 * helper is chosen by API level: on API 29, for example, the R check fails and the P check passes,
 * so SdkVersionHelperApi28 is used. Below N the plain SdkVersionHelper is used.
 */
package unnamed;

import android.os.Build;

public final class ServiceLocator {

    /**
     * Created during class initialization, so every service below exists before INSTANCE can be
     * read.
     */
    public static final ServiceLocator INSTANCE = new ServiceLocator();

    public final TimeSource timeSource;
    public final StringUtils stringUtils;
    public final DateFormatter dateFormatter;
    public final DeviceInfo deviceInfo;
    public final SdkVersionHelper sdkVersionHelper;
    public final NetworkStatus networkStatus;
    public final PermissionChecker permissionChecker;
    public final HttpClient httpClient;
    public final PrefsStore prefsStore;
    public final ThreadPool threadPool;
    public final CryptoHelper cryptoHelper;
    public final CacheStore fileCache;
    public final EventHub eventBus;
    public final ClockFactory clockFactory;
    public final MediaScanner mediaScanner;
    public final SdkLogger logger;
    public final AdRegistry adRegistry;
    public final BitmapLoader bitmapLoader;
    public final CoroutineLauncher coroutineScope;
    public final ImageLoader imageLoader;
    public final CacheStore textCache;
    public final UrlBuilder urlBuilder;
    public final JsonParser jsonParser;
    public final ResultHandler resultHandler;
    public final SessionStore sessionStore;
    public final PickerRegistry pickerRegistry;
    public final LifecycleHelper lifecycleHelper;
    public final AnalyticsTracker analyticsTracker;

    /**
     * The constructor is public, so a second locator with its own service instances can still be
     * created.
     */
    public ServiceLocator() {
        this.timeSource = new TimeSource();
        this.stringUtils = new StringUtils();
        this.dateFormatter = new DateFormatter();
        this.deviceInfo = new DeviceInfo();
        // Picks the helper matching the running Android version.
        this.sdkVersionHelper = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ?
                new SdkVersionHelperApi30() : Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?
                        new SdkVersionHelperApi28() : Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                        new SdkVersionHelperApi26() : Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                        new SdkVersionHelperApi24() : new SdkVersionHelper();
        this.networkStatus = new NetworkStatus();
        this.permissionChecker = new PermissionChecker();
        this.httpClient = new HttpClient();
        this.prefsStore = new PrefsStore();
        // Reuses the process-wide ThreadPool singleton instead of creating a new pool.
        this.threadPool = ThreadPool.INSTANCE;
        this.cryptoHelper = new CryptoHelper();
        // fileCache and textCache are two separate CacheStore instances, so entries stored in one
        // are not visible in the other.
        this.fileCache = new CacheStore();
        this.eventBus = new EventHub();
        this.clockFactory = new ClockFactory(3);
        this.mediaScanner = new MediaScanner();
        this.logger = new SdkLogger();
        this.bitmapLoader = new BitmapLoader();
        this.adRegistry = new AdRegistry();
        this.coroutineScope = new CoroutineLauncher();
        this.imageLoader = new ImageLoader();
        this.textCache = new CacheStore();
        this.urlBuilder = new UrlBuilder(3);
        this.jsonParser = new JsonParser();
        this.resultHandler = new ResultHandler();
        this.sessionStore = new SessionStore();
        this.pickerRegistry = new PickerRegistry();
        this.lifecycleHelper = new LifecycleHelper();
        this.analyticsTracker = new AnalyticsTracker();
    }


}
