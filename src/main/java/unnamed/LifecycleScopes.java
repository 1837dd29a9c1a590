package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

public final class LifecycleScopes {
    private LifecycleScopes() {
    }

    /** The owner's lifecycleScope: cancelled when the owner is destroyed. */
    public static LaunchScope of(LifecycleOwner owner) {
        return LaunchScope.of(LifecycleOwnerKt.getLifecycleScope(owner));
    }
}
