/*
 * Fragment that lists sources by id. newInstance stores the ids in the arguments bundle.
 * onViewCreated reads them back, boxes them into a list and shows them in a vertical RecyclerView
 * whose clicks go to CallbackDispatcher.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvador.framework.databinding.FragmentSourceListBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the sources whose ids it is given (argument "sourceIds"); a click opens MovieAllActivity
 * for that source.
 */
public final class SourceListFragment extends BaseFragment<FragmentSourceListBinding> {
    public static SourceListFragment newInstance(long... sourceIds) {
        Bundle args = new Bundle();
        args.putLongArray("sourceIds", sourceIds);
        SourceListFragment fragment = new SourceListFragment();
        // Arguments survive the fragment being recreated, which constructor fields would not.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<Long> sourceIds = new ArrayList<>();
        // Throws when the fragment was made without newInstance, because the arguments or the
        // array are then missing.
        for (long id : requireArguments().getLongArray("sourceIds")) {
            sourceIds.add(id);
        }
        SourceListAdapter adapter = new SourceListAdapter(sourceIds);
        // Clicks go to CallbackDispatcher, which is given this fragment, the adapter and kind 0.
        adapter.setOnItemClickListener(new CallbackDispatcher(this, adapter, 0));
        getBinding().sourceList.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().sourceList.setAdapter(adapter);
    }
}
