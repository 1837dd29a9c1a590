/*
 * A one-method callback that receives only an int code and no ad object.
 */
package unnamed;

public interface AdResultListener {
    void onResult(int resultCode);
}
