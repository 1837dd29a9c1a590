/*
 * Extends IInterface, so every implementation must also supply asBinder.
 */
package unnamed;

import android.os.IInterface;

/** The ad service's click callback interface. */
public interface AdClickListenerInterface extends IInterface {
    void onAdClicked();
}
