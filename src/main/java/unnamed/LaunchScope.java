package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** kotlinx's CoroutineScope under the app's name. */
public interface LaunchScope extends CoroutineScope {
    static LaunchScope of(CoroutineScope scope) {
        if (scope instanceof LaunchScope) {
            return (LaunchScope) scope;
        }
        return scope::getCoroutineContext;
    }

    static LaunchScope of(CoroutineContext context) {
        return of(CoroutineScopeKt.CoroutineScope(context));
    }
}
