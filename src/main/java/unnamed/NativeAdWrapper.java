/*
 * An immutable slot marker. MovieAdapter shows its ad label only when resultCode is above 0.
 */
package unnamed;

/** A native-ad slot of a list: the ad's load result code (0 while the slot waits for its ad). */
public final class NativeAdWrapper {
    public final int resultCode;

    public NativeAdWrapper(int resultCode) {
        this.resultCode = resultCode;
    }
}
