package unnamed;

/** Saves the fragment's toggle state in the key-value store. */
public final class ToggleSaveTask extends SuspendBlock implements TwoArgFunction {
    public final ToggleFragment fragment;

    public ToggleSaveTask(ToggleFragment fragment, ContinuationRef<? super ToggleSaveTask> continuation) {
        super(2, (ContinuationRef) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ToggleSaveTask) (Object) create(scope, (ContinuationRef) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwIfFailed(result);
        KeyValueStore.INSTANCE.setBooleanValue(ToggleFragment.KEY_TOGGLE_CHECKED, fragment.toggleChecked);
        return UnitValue.INSTANCE;
    }

    @Override
    public final ContinuationRef<UnitValue> create(Object obj, ContinuationRef<?> continuation) {
        return (ContinuationRef<UnitValue>) (ContinuationRef) new ToggleSaveTask(fragment, (ContinuationRef) continuation);
    }
}
