/*
 * Builds a side drawer that shows episode entries in a 3-column grid and marks the current one as
 * selected. When both VIP flags in AppGlobal.appBaseConfig are on, it computes which 1-based
 * positions need VIP and passes them to the adapter. It then scrolls to the selected entry unless
 * the index is -1. Clicks on an entry's button go to an IndexClickListener bound to this popup.
 */
package com.obvador.framework.widget;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvador.framework.widget.layoutmanager.GridLayoutManagerWrapper;
import com.lxj.xpopup.core.DrawerPopupView;

import java.util.ArrayList;
import java.util.List;

import movie.free.hd.tvtvd.R;
import unnamed.AppGlobal;
import unnamed.IndexClickListener;
import unnamed.MediaCallback;
import unnamed.MediaIndexAdapter;
import unnamed.MediaItem;

public class MediaIndexPopup  extends DrawerPopupView {
    public List<MediaItem> medias;
    public RecyclerView recyclerView;
    public int selectedIndex;
    public MediaCallback callback;
    public MediaIndexAdapter mediaAdapter;
    public GridLayoutManagerWrapper layoutManager;
    public MediaIndexPopup(Context context) {
        super(context);
        medias = new ArrayList<>();
    }

    /**
     * An index of -1 means no entry is scrolled to.
     */
    public MediaIndexPopup(Context context, List<MediaItem> medias, int index,MediaCallback callback ) {
        super(context);
        this.medias = medias;
        this.selectedIndex = index;
        this.callback = callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.media_index_drawer;
    }

    @Override public final void onCreate() {
        SwipeRefreshLayout SwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);;


        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mediaAdapter = new MediaIndexAdapter(medias);


        // Both flags must be set. Otherwise setVipIndices is never called.
        if(AppGlobal.appBaseConfig.isVipFunction && AppGlobal.appBaseConfig.playIndexNeedVip) {
            List<Integer> list = new ArrayList<>();
            int size = medias.size();
            if (size > 4) { //4集免费
                int endIndex;
                // The first 4 entries are always free, and a third of the rest are free as well.
                // For example, 10 entries give 4 + 6/3 = 6.
                int norVIp = 4 + (size - 4) / 3;
                // At most 5 VIP entries remain when the gap exceeds 6. For example, 30 entries
                // give norVIp 12 and a gap of 18, so endIndex is 25.
                endIndex = (size - norVIp > 6) ? size - 5 : norVIp;
                int index = endIndex;
                // Adds the 1-based positions endIndex+1 through size. For example, 30 entries give
                // 26 to 30, and 10 entries give 7 to 10.
                while (index + 1 <= size) {  //后面的全部item设置为vip
                    list.add(index + 1);
                    index++;
                }
            }
            // With 4 or fewer entries, the list passed is empty.
            mediaAdapter.setVipIndices(list);
        }

        layoutManager = new GridLayoutManagerWrapper(getContext(), 3);
        mediaAdapter.addChildClickViewIds(R.id.item_btn);

        mediaAdapter.childClickListener = new IndexClickListener(this,7);
        mediaAdapter.setSelectedIndex(selectedIndex);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mediaAdapter);

        // Both scroll calls run, and the second puts the selected entry at the top with no offset.
        if (selectedIndex != -1) {
            recyclerView.scrollToPosition(selectedIndex);
            layoutManager.scrollToPositionWithOffset(selectedIndex, 0);
        }
    }

    @Override
    public final void onDismiss() {
        super.onDismiss();
        Log.e("tag", "PagerDrawerPopup onDismiss");
    }

    @Override
    public final void onShow() {
        super.onShow();
        Log.e("tag", "PagerDrawerPopup onShow");
    }




}
