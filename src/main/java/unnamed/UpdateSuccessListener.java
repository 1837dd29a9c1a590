package unnamed;

/** Hands a task's result to its callback. */
public final class UpdateSuccessListener {
    public final ResultCallback callback;
    public final int id;

    public UpdateSuccessListener(ResultCallback callback, int id) {
        this.callback = callback;
        this.id = id;
    }

    public void onSuccess(Object result) {
        callback.invoke(result);
    }
}
