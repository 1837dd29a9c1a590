/*
 * One callback for each option button of the on-demand player, each given the clicked View, so an
 * implementer must handle all seven.
 */
package unnamed;

import android.view.View;

/** Clicks on the on-demand player's option buttons. */
public interface MetaViewListener {
    void onSpeedClick(View view);

    void onSwitchVideoClick(View view);

    void onPlayNextClick(View view);

    void onChangePlayerCoreClick(View view);

    void onScaleClick(View view);

    void onChangeSourceClick(View view);

    void onShareWebClick(View view);
}
