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
        sw0.J(vk5.r(syncController), rp0.b, new SyncCoroutine(syncController, null), 2);
        return lf5.a;
    }
}
