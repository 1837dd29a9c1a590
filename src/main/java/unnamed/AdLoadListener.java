package unnamed;

// 加载广告
public final class AdLoadListener implements AdResultListener {
    public final int $position;
    public final MovieCommonFragment this$0;

    public AdLoadListener(MovieCommonFragment this$0, int $position) {
        this.this$0 = this$0;
        this.$position = $position;
    }

    @Override
    public void onResult(int resultCode) {
        // Moves the adapter update into a coroutine on the fragment's lifecycle scope, carrying
        // the slot position and result code.
        CoroutineLaunchers.launch(LifecycleScopes.of(this.this$0), null, new AdItemLoadCoroutine(this.$position, this.this$0, resultCode, null), 3);
    }
}
