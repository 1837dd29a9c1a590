package com.app.imagepickerlibrary.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.PickerConfig;

/**
 * Stand-in for the image picker library's ImagePickerActivity (not served by a registry): lists
 * the device's images (MediaStore) by name; a tap returns one image, or with multiple selection
 * the checked ones (up to maxCount) are returned as ClipData when Done is pressed.
 */
public class ImagePickerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PickerConfig config = (PickerConfig) getIntent().getSerializableExtra("extra-picker-config");
        boolean multiple = config != null && config.allowMultiple;
        List<Uri> uris = new ArrayList<>();
        List<String> names = new ArrayList<>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                uris.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
                names.add(cursor.getString(1));
            }
        }
        // Images show here as a plain list of file names with no thumbnails; the library's picker
        // screen shows the pictures themselves.
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, multiple ? android.R.layout.simple_list_item_multiple_choice
            : android.R.layout.simple_list_item_1, names));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1f));
        if (multiple) {
            list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            Button done = new Button(this);
            done.setText(android.R.string.ok);
            done.setOnClickListener(v -> {
                SparseBooleanArray checked = list.getCheckedItemPositions();
                ClipData clip = null;
                for (int i = 0, count = 0; i < checked.size() && count < config.maxCount; i++) {
                    if (checked.valueAt(i)) {
                        ClipData.Item item = new ClipData.Item(uris.get(checked.keyAt(i)));
                        if (clip == null) {
                            clip = new ClipData("images", new String[] {"image/*"}, item);
                        } else {
                            clip.addItem(item);
                        }
                        count++;
                    }
                }
                Intent data = new Intent();
                data.setClipData(clip);
                setResult(clip != null ? RESULT_OK : RESULT_CANCELED, data);
                finish();
            });
            root.addView(done);
        } else {
            list.setOnItemClickListener((parent, view, position, id) -> {
                setResult(RESULT_OK, new Intent().setData(uris.get(position)));
                finish();
            });
        }
        setContentView(root);
    }
}
