/*
 * One process-wide holder for download state, reached through Holder.INSTANCE; its fields are
 * public, and callers read or change them directly.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the download tasks: their store, the filter that picks the ones shown (null: all), the
 * main-thread handler they are delivered on and the listeners (guarded by lock).
 */
public final class DownloadCenter {
    public final TaskRepository taskRepository = new TaskRepository();
    public WhereCondition filter;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Object lock = new Object();
    public final List<HdDataListener> listeners = new ArrayList<>();

    private DownloadCenter() {
    }

    public static final class Holder {
        /**
         * Built when Holder is first touched, which the JVM does once and thread-safely, so there
         * is a single instance.
         */
        public static final DownloadCenter INSTANCE = new DownloadCenter();

        private Holder() {
        }
    }
}
