/*
 * getAppUpdateInfo reads the installed version code and hands it, with a new UpdateTask, to
 * UpdateStore, which settles the task later. If the app's own package is not found, the task fails
 * at once instead. startUpdate downloads the reported version and fans each install state out to
 * every registered listener, and completeUpdate then installs the download.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app's way to the store's in-app updates (UpdateStore): checks, downloads and installs the app's update. */
public final class UpdateManager {
    private final Context context;
    /** The listeners that hear the install states of a started update. */
    public final List<StateListener> listeners = new CopyOnWriteArrayList<>();

    public UpdateManager(Context context) {
        this.context = context;
    }

    public UpdateTask getAppUpdateInfo() {
        UpdateTask task = new UpdateTask();
        try {
            int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            UpdateStore.requestUpdateInfo(versionCode, task);
        } catch (PackageManager.NameNotFoundException exception) {
            task.setFailure(exception);
        }
        return task;
    }

    public void registerListener(StateListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(StateListener listener) {
        listeners.remove(listener);
    }

    /** Starts the update over the activity; its install states go to the registered listeners. */
    public void startUpdate(UpdateInfo info, Activity activity) {
        UpdateStore.download(context.getPackageName(), info.availableVersionCode, state -> {
            for (StateListener listener : listeners) {
                listener.onStateUpdate(state);
            }
        });
    }

    /** Installs the downloaded update. */
    public void completeUpdate() {
        UpdateStore.install();
    }
}
