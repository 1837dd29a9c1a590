/*
 * Turns a click on a child view of a gift row into a check that is launched on the IO dispatcher
 * in the fragment's lifecycle scope, so the work is cancelled once that lifecycle is destroyed.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * A click on a gift row's button: checks the gift (WeekGiftCheckTypeContinuation, on IO) of the
 * week list (listId 7) or the daily list (listId 6, as the fragment passes them).
 */
public final class AdapterClickCallback implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Only this id counts as the week list; any other listId, such as 6, goes through as the daily
     * list.
     */
    public static final int WEEK_LIST = 7;

    private final WeekGiftFragment fragment;
    private final int listId;

    public AdapterClickCallback(WeekGiftFragment fragment, int listId) {
        this.fragment = fragment;
        this.listId = listId;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The clicked view and adapter are ignored; only the position and whether listId equals
        // WEEK_LIST reach the continuation (listId 7 passes true, 6 passes false).
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new WeekGiftCheckTypeContinuation(listId == WEEK_LIST, fragment, position, null));
    }
}
