package unnamed;

/** Runs the controller's sync (launched on the IO pool by StartSyncCoroutine). */
public final class SyncCoroutine extends SuspendBlock implements TwoArgFunction {
    public final SyncController controller;

    public SyncCoroutine(SyncController controller, ContinuationRef<? super SyncCoroutine> continuation) {
        super(2, (ContinuationRef) continuation);
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SyncCoroutine) (Object) create(scope, (ContinuationRef) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwIfFailed(result);
        controller.sync();
        return UnitValue.INSTANCE;
    }

    @Override
    public final ContinuationRef<UnitValue> create(Object obj, ContinuationRef<?> continuation) {
        return (ContinuationRef<UnitValue>) (ContinuationRef) new SyncCoroutine(controller, (ContinuationRef) continuation);
    }
}
