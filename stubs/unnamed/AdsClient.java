// Stand-in for the ad SDK's settings service (the client AdsSettingManager talks to): no network; it
// initialises at once and reports the end on the main thread.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public final class AdsClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private InitCompleteCallback initListener;
    private AdapterFactory adapterFactory;

    public AdsClient(Context context) {
    }

    public void setInitListener(InitCompleteCallback listener) throws RemoteException {
        initListener = listener;
    }

    public void setAdapterFactory(AdapterFactory factory) throws RemoteException {
        adapterFactory = factory;
    }

    public void initialize() {
        InitCompleteCallback listener = initListener;
        main.post(() -> listener.onInitComplete(adapterFactory != null ? "READY" : "NO_ADAPTERS"));
    }
}
