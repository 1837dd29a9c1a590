/*
 * Bridges an UpdateTask success to a ResultCallback, passing the result on as it is.
 */
package unnamed;

/** Hands a task's result to its callback. */
public final class UpdateSuccessListener {
    public final ResultCallback callback;

    public UpdateSuccessListener(ResultCallback callback, int id) {
        this.callback = callback;
    }

    public void onSuccess(Object result) {
        callback.invoke(result);
    }
}
