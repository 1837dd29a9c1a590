/*
 * Builds a centered dialog with two grids. The top grid, 4 columns, shows the media sources, and
 * the bottom grid, 2 columns, shows HD entries filled by download tasks. In onCreate it wires the
 * click listeners, loads the stored DownloadTask records through DownloadCenter's repository, and
 * hands them to an HdDataListener. It then registers that listener with DownloadCenter under its
 * lock. onDismiss removes the same listener under the same lock, so the center stops calling into
 * a closed popup. The media list given to the constructor must be set before onCreate runs.
 */
package com.obvador.framework.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvador.framework.widget.layoutmanager.GridLayoutManagerWrapper;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import movie.free.hd.tvtvd.R;
import unnamed.BaseQuickAdapter;
import unnamed.CollectTask;
import unnamed.DownloadCenter;
import unnamed.DownloadTask;
import unnamed.HdAdapter;
import unnamed.HdClickListener;
import unnamed.HdDataListener;
import unnamed.HdPlayListener;
import unnamed.MediaItem;
import unnamed.PlayerSourceAdapter;
import unnamed.RefreshClickListener;
import unnamed.ScreenUtils;
import unnamed.SendClickListener;
import unnamed.SourceClickListener;
import unnamed.TaskRepository;

public final class HdPlayPopup extends CenterPopupView {
        public static final int DEFAULT_POSITION = 0;
        public List<MediaItem> media;
        public RecyclerView sourceRecyclerView;
        public GridLayoutManagerWrapper sourceLayoutManager;

        public PlayerSourceAdapter playerSourceAdapter;
        public RecyclerView hdRecyclerView;
        public GridLayoutManagerWrapper hdLayoutManager;
        public HdAdapter hdAdapter;
        public HdDataListener hdDataListener;
        public HdPlayListener popupListener;

        public HdPlayPopup(Context context) {
            super(context);
        }

        /**
         * The media list is stored by reference and only read in onCreate, where it fills the
         * source grid.
         */
        public HdPlayPopup(Activity activity, HdPlayListener popupListener, List<MediaItem> mediaItems) {
            super(activity);
            this.popupListener = popupListener;
            this.media = mediaItems;
        }

        @Override
        public int getImplLayoutId() {
            return R.layout.hdplay_drawer;
        }

        @Override
        public int getMinimumHeight() {
            // The dialog is at least 90% of the screen height, for example 1000 px gives 900 px.
            return (int) (ScreenUtils.getScreenHeight(getContext()) * .9f);
        }

        @Override
        public int getMinimumWidth() {
            // The minimum width is 70% of the screen width.
            return (int) (ScreenUtils.getScreenWidth(getContext()) * .7f);
        }

        @Override
        public final void onCreate() {
            View playUrlView = findViewById(R.id.playUrlRecyclerView);

            sourceRecyclerView = (RecyclerView) playUrlView;
            // The adapter starts empty and receives the media list through setData below.
            playerSourceAdapter = new PlayerSourceAdapter(new ArrayList<MediaItem>());
            sourceLayoutManager = new GridLayoutManagerWrapper(getContext(), 4);
            sourceRecyclerView.setLayoutManager(sourceLayoutManager);
            sourceRecyclerView.setAdapter(playerSourceAdapter);

            playerSourceAdapter.addChildClickViewIds(R.id.item_btn);
            BaseQuickAdapter sourceAdapter = playerSourceAdapter;
            sourceAdapter.childClickListener = new SourceClickListener(this,5);
            sourceAdapter.setData(media);
            // The first source is highlighted by default.
            playerSourceAdapter.setSelectedIndex(0);


            View itemListView = findViewById(R.id.itemList);
            hdRecyclerView = (RecyclerView) itemListView;
            hdAdapter = new HdAdapter(new ArrayList<>());
            hdLayoutManager = new GridLayoutManagerWrapper(getContext(), 2);

            hdAdapter.addChildClickViewIds(R.id.item_ly);
            // This local shadows the field but refers to the same adapter. It is typed as
            // BaseQuickAdapter to reach childClickListener.
            BaseQuickAdapter hdAdapter = this.hdAdapter;
            hdAdapter.childClickListener = new HdClickListener(this,8);
            findViewById(R.id.btnRefresh).setOnClickListener(new RefreshClickListener(this,5));

            hdRecyclerView.setLayoutManager(hdLayoutManager);
            hdRecyclerView.setAdapter(this.hdAdapter);

            // util event add listener
            final HdDataListener listener = new HdDataListener(this);
            hdDataListener = listener;
            DownloadCenter center = DownloadCenter.Holder.INSTANCE;

            TaskRepository repository = center.taskRepository;
            if (repository != null) {
                Collection<DownloadTask> objectSet;
                // With no filter set, every stored task is loaded, otherwise only tasks that match
                // center.filter.
                if (center.filter == null) {
                    objectSet = repository.getDao().findAll();
                } else {
                    objectSet = repository.getDao().findByFilter(center.filter);
                }
                // Only a non-empty task collection is handed to the listener, so an empty store
                // leaves the HD grid empty.
                if (objectSet != null && objectSet.size() > 0) {
                     Runnable sl = new CollectTask(objectSet, listener, 0);
                    // On the main thread the collection runs at once. From any other thread it is
                    // posted to the center's handler.
                    if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                        center.handler.post(sl);
                    } else {
                        sl.run();
                    }
                }

            }

            // The contains check prevents a second registration if onCreate runs again for the
            // same listener.
            synchronized (center.lock) {
                if (!center.listeners.contains(listener)) {
                    center.listeners.add(listener);
                }

            }


            findViewById(R.id.hdSend).setOnClickListener(new SendClickListener(this,3));
        }

        @Override
        public final void onDismiss() {
            super.onDismiss();

            DownloadCenter center = DownloadCenter.Holder.INSTANCE;
            HdDataListener listener = hdDataListener;
            // The same lock that guards registration guards removal.
            synchronized (center.lock) {
                center.listeners.remove(listener);
            }
        }

        @Override
        public final void onShow() {
            super.onShow();
        }

}
