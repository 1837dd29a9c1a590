/*
 * Writes one stored value into a Bundle passed as the target, with type choosing the key and the
 * kind of value.
 */
package unnamed;

import android.os.Bundle;

public final class BundleSaver implements BundleAction {
    public final int type;
    public final Object value;

    public BundleSaver(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final void apply(Object target) {
        // Type 0 writes the value as a String and skips a null one. Any other type writes the
        // value as a nested Bundle, which fails with ClassCastException if it is not one.
        switch (this.type) {
            case 0: {
                String str = (String) this.value;
                Bundle bundle = (Bundle) target;
                if (str != null) {
                    bundle.putString("arek", str);
                }
                return;
            }
            default:
                ((Bundle) target).putBundle("shared_pref", (Bundle) this.value);
                return;
        }
    }
}
