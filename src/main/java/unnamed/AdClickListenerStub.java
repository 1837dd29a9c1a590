/*
 * Exposes an ad-click callback over Binder: dispatchTransaction receives the incoming call and
 * forwards it through onAdClicked to the wrapped handler.
 */
package unnamed;

import android.os.Parcel;

// 点击广告
public final class AdClickListenerStub extends AidlBinder implements AdClickListenerInterface {
    public final AdClickHandler handler;

    public AdClickListenerStub(AdClickHandler handler) {
        super("com.google.android.gms.ads.internal.client.IAdClickListener");
        this.handler = handler;
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        // Only transaction code 1 is handled. Returning false tells the Binder base that the code
        // was not consumed.
        if (i != 1) {
            return false;
        }
        onAdClicked();
        parcel2.writeNoException();
        return true;
    }

    @Override
    public final void onAdClicked() {
        this.handler.onAdClicked();
    }
}
