/*
 * A single callback that takes any object as the target it acts on.
 */
package unnamed;

/** An action on a target object (BundleSaver writes into a Bundle). */
public interface BundleAction {
    void apply(Object target);
}
