/*
 * Builds a side drawer that lists playback sources in a 3-column grid, with one current source and
 * a list of marked sources. A switch shows and changes whether automatic source switching is
 * enabled in AppConfig2. Clicks on a source's button go to a SourceSelectListener bound to this
 * popup.
 */
package com.obvador.framework.widget;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.obvador.framework.widget.layoutmanager.GridLayoutManagerWrapper;
import com.kyleduo.switchbutton.SwitchButton;
import com.lxj.xpopup.core.DrawerPopupView;

import java.util.ArrayList;
import java.util.List;

import movie.free.hd.tvtvd.R;
import unnamed.AppConfig2;
import unnamed.MediaCallback;
import unnamed.MediaItem;
import unnamed.PlayerSourceAdapter;
import unnamed.SourceSelectListener;
import unnamed.SwitchCheckListener;

public class MediaSourcePopup  extends DrawerPopupView {
    /**
     * Holds an empty list until the full constructor replaces it with the caller's list.
     */
    public List<MediaItem> medias = new ArrayList<>();
    public List<Integer> selectedIndices;
    public RecyclerView recyclerView;
    public  int selectedIndex;
    public MediaCallback callback;
    public PlayerSourceAdapter sourceAdapter;
    public SwitchButton switchButton;
    public GridLayoutManagerWrapper layoutManager;
    public static final  int DEFAULT_POSITION = 0;
    public MediaSourcePopup(Context context) {
        super(context);
        selectedIndices = new ArrayList<>();
    }

    /**
     * The selectedIndices list is copied into the adapter's selection during onCreate. An index of
     * -1 means no entry is scrolled to.
     */
    public MediaSourcePopup(Context context, List<MediaItem> medias, int index, MediaCallback callback , List<Integer> selectedIndices) {
        super(context);
        this.medias = medias;
        this.selectedIndex = index;
        this.callback = callback;
        this.selectedIndices = selectedIndices;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.source_index_drawer;
    }

    @Override public final void onCreate() {

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        switchButton = (SwitchButton) findViewById(R.id.switch_btn);
        sourceAdapter = new PlayerSourceAdapter(medias);
        layoutManager = new GridLayoutManagerWrapper(getContext(), 3);
        sourceAdapter.addChildClickViewIds(R.id.item_btn);

        sourceAdapter.childClickListener = new SourceSelectListener(this,7);
        sourceAdapter.setSelectedIndex(selectedIndex);
        // The adapter's selection is cleared and then refilled, so it matches the passed list
        // exactly. A null list throws here.
        sourceAdapter.selectedList.clear();
        sourceAdapter.selectedList.addAll(selectedIndices);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(sourceAdapter);
        // The switch's state is set before its listener is attached, so setting the stored value
        // does not fire SwitchCheckListener.
        switchButton.setChecked(AppConfig2.INSTANCE.isSourceSwitchEnabled());
        switchButton.setOnCheckedChangeListener( SwitchCheckListener.INSTANCE);

        // The selected source is brought to the top of the grid.
        if (selectedIndex != -1) {
            recyclerView.scrollToPosition(selectedIndex);
            layoutManager.scrollToPositionWithOffset(selectedIndex, 0);
        }
    }




}
