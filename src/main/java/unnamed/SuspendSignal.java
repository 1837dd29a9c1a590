package unnamed;

/** The marker a suspending block returns when it suspends. */
public enum SuspendSignal {
    COROUTINE_SUSPENDED
}
