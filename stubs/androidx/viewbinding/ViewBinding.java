// Stand-in for androidx.viewbinding.ViewBinding (the Android Gradle plugin's view binding runtime, not served).
package androidx.viewbinding;

import android.view.View;

/** A class that holds a layout's views: the layout's root view. */
public interface ViewBinding {
    View getRoot();
}
