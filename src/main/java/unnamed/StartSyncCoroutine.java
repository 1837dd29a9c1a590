package unnamed;

public final class StartSyncCoroutine extends z32 implements td1 {
    public StartSyncCoroutine(SyncController syncController) {
        super(0);
        owner = syncController;
    }

    public final SyncController owner;

    @Override
    public final Object a() {
        SyncController syncController = owner;
        // Each call builds a new SyncCoroutine bound to the same controller.
        CoroutineLaunchers.launch(LifecycleScopes.of(syncController), DispatcherPool.io, new SyncCoroutine(syncController, null), 2);
        return UnitValue.INSTANCE;
    }
}
