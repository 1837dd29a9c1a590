/*
 * Single-method listener that receives each install state as an untyped object.
 */
package unnamed;

/** Receives the install states (com.google.android.play.core.install.InstallState) of a started update. */
public interface StateListener {
    void onStateUpdate(Object state);
}
