/*
 * Runs when a floating action button finishes hiding. It moves the button sideways to the offset
 * that the bottom app bar gives for the stored alignment mode, then shows it again with animation.
 * The listener passed to show only checks that the bar reference is non-null when the button
 * appears.
 */
package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

public final class BottomAppBarFabCallback extends FloatingActionButton.OnVisibilityChangedListener {
    public final int alignmentMode;

    public BottomAppBarFabCallback(BottomAppBar bottomAppBar, int alignmentMode) {
        this.bottomAppBar = bottomAppBar;
        this.alignmentMode = alignmentMode;
    }

    public final BottomAppBar bottomAppBar;

    @Override
    public final void onHidden(FloatingActionButton floatingActionButton) {
        // The translation is set while the button is hidden, so it reappears already at the
        // position for the new alignment mode.
        floatingActionButton.setTranslationX(bottomAppBar.getFabTranslationX(alignmentMode));
        // Show the button again once it has been moved to its new position
        floatingActionButton.show(new FloatingActionButton.OnVisibilityChangedListener() {
            @Override
            public final void onShown() {
                Objects.requireNonNull(bottomAppBar);
            }
        }, true);
    }
}
