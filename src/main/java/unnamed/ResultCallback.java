/*
 * One-method callback that receives a task's result and returns a value.
 */
package unnamed;

/** Takes the result of a task. */
public interface ResultCallback {
    Object invoke(Object result);
}
