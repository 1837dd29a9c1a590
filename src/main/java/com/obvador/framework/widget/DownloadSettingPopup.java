/*
 * Builds a bottom sheet, up to 60% of the screen tall, that lists two download settings as toggle
 * rows in a RecyclerView. In onCreate it reads the merge flag from KeyValueStore and the directory
 * mode from AppConfig2 to set each row's starting state. It passes both rows to a SettingAdapter
 * whose item clicks do nothing, so any changes go through the per-row callbacks. The popup title
 * comes from a string resource.
 */
package com.obvador.framework.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvador.framework.widget.layoutmanager.LinearLayoutManagerWrapper;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;

import movie.free.hd.tvtvd.R;
import unnamed.AppConfig2;
import unnamed.DirInfoCallback;
import unnamed.KeyValueStore;
import unnamed.ScreenUtils;
import unnamed.SettingAdapter;
import unnamed.SettingItem;
import unnamed.SwitchCallback;

public class DownloadSettingPopup extends BottomPopupView {
        /**
         * Raw list that holds the SettingItem rows in display order: the merge toggle first, then
         * the directory row.
         */
        public ArrayList items;
        public RecyclerView recyclerView;
        public String title;
        public SettingAdapter settingAdapter;

        public DownloadSettingPopup(Context context) {
            super(context);
            items = new ArrayList<>();
        }

        @Override
        public int getImplLayoutId() {
            return R.layout.search_video_drawer;
        }

        @Override
        public int getMaxHeight() {
            // Caps the sheet at 60% of the screen height, for example 2000 px gives 1200 px.
            return (int) (ScreenUtils.getScreenHeight(getContext()) * .6);
        }

        @Override public final void onCreate() {
            title = getContext().getString(R.string.download_setting);
            recyclerView = findViewById(R.id.recyclerView);
            // Row clicks are ignored, so changes reach the settings only through each row's
            // SwitchCallback or DirInfoCallback.
            EmptyItemListener popupListener = new EmptyItemListener();
            settingAdapter = new SettingAdapter(popupListener);

            String string = getContext().getString(R.string.download_is_merge) + "(" + getContext().getString(R.string.merge_maybe_error) + ")";
            AppConfig2 appConfig = AppConfig2.INSTANCE;
            SwitchCallback isMerge = new SwitchCallback();
            // The stored "download_video_is_merge" flag sets the toggle's starting state, and it
            // reads as unchecked when never stored.
            SettingItem mergeVideo = new SettingItem(string, 1, false, null, null, "", null, KeyValueStore.INSTANCE.getBooleanValue("download_video_is_merge", false), false, null, isMerge, null);
            items.add(mergeVideo);
            String string2 = getContext().getString(R.string.download_dir_info);
            DirInfoCallback returnStringVal = new DirInfoCallback();
            // The directory row starts checked only when the download directory mode is 0.
            SettingItem dirInfo = new SettingItem(string2, 1, false, null, null, "", null, appConfig.getDownloadDirMode() == 0, false, null, returnStringVal, null);
            items.add(dirInfo);
            // The data is set before the adapter is attached, so the list draws both rows on its
            // first layout.
            settingAdapter.setData(items);
            Context context = getContext();
            LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(context);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(settingAdapter);

            // The header text is set only for a non-empty title, and otherwise the layout's
            // default text stays.
            if (title != null && title.length()>0) {
                TextView popup_title = findViewById(R.id.popup_title);
                popup_title.setText(title);
            }
        }
}
