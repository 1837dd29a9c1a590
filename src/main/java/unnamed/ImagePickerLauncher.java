/*
 * Opens an image picker and returns the chosen image URIs to a callback. The constructor registers
 * one result launcher that both picker routes share. launchPicker writes the requested type into
 * the shared config and chooses between the system photo picker and the bundled picker activity.
 * PickerResultHandler then reads the same config to decide whether to report one URI or a list.
 */
package unnamed;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.app.imagepickerlibrary.ui.activity.ImagePickerActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class ImagePickerLauncher {

    public final ImagePickerCallback callback;
    public final ComponentActivity activity;
    public final ActivityResultLauncher<Intent> pickerLauncher;
    public final PickerConfigHolder pickerHelper;

    public ImagePickerLauncher(ImagePickerCallback callback, ComponentActivity activity) {
        this.callback = callback;
        this.activity = activity;
        PickerResultHandler resultHandler = new PickerResultHandler();
        // Registering against the activity as lifecycle owner must happen before the activity
        // reaches STARTED, so this object has to be built early, for example during activity
        // creation.
        this.pickerLauncher = activity.getActivityResultRegistry().register("image-picker", activity, new ActivityResultContracts.StartActivityForResult(), resultHandler::invoke);
        this.pickerHelper = new PickerConfigHolder(activity);
    }

    public final void launchPicker(PickerType pickerType) {
        PickerConfig picker = this.pickerHelper.config;

        // Throws NullPointerException before any state changes if the holder has no config.
        Objects.requireNonNull(picker);

        // The type is saved on the shared config, so the bundled picker activity receives it
        // inside the config extra.
        picker.pickerType = pickerType;

        // The system photo picker is only used for the gallery when enabled and available.
        if (pickerType != PickerType.GALLERY || !picker.systemPickerEnabled || !PhotoPickerSupport.isAvailable()) {
            ComponentActivity activity = this.activity;
            ActivityResultLauncher<Intent> launcher = this.pickerLauncher;
            Intent intent = new Intent(activity, ImagePickerActivity.class);
            intent.putExtra("extra-picker-config", this.pickerHelper.config);
            launcher.launch(intent);

            return;
        }

        ActivityResultLauncher<Intent> launcher = this.pickerLauncher;
        Intent intent = new Intent("android.provider.action.PICK_IMAGES");

        PickerConfig config = this.pickerHelper.config;
        if (config.allowMultiple) {
            // Setting a maximum count makes the system picker allow multiple selection. The count
            // is capped by the platform limit: with a limit of 100 and maxCount 5 it sends 5, and
            // with maxCount 500 it sends 100.
            intent.putExtra("android.provider.extra.PICK_IMAGES_MAX",
                    PhotoPickerSupport.isAvailable() ? Math.min(MediaStore.getPickImagesMaxLimit(), config.maxCount) : config.maxCount);
        }

        intent.setType(this.pickerHelper.config.mediaType.getMimeType());

        launcher.launch(intent);

    }


    public final class PickerResultHandler extends Lambda implements Function1 {

        public PickerResultHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object value) {
            // Both picker routes deliver their results here. Only the returned data decides
            // whether a callback fires, and the result code is never read. A cancelled pick with
            // no data therefore produces no callback.
            ActivityResult result = (ActivityResult) value;
            ImagePickerLauncher launcher = ImagePickerLauncher.this;
            boolean allowMultiple = launcher.pickerHelper.config.allowMultiple;
            ImagePickerCallback pickerCallback = launcher.callback;

            // allowMultiple is read when the result arrives, not when the picker was launched. In
            // multiple mode, clip data takes priority. When there is none, a single data URI is
            // reported through onImagePicked, so one picked image still reaches the caller.
            if (allowMultiple) {
                Intent intent = result.getData();
                Uri uri = null;
                ClipData clipData;
                if (intent != null) {
                    clipData = intent.getClipData();
                } else {
                    clipData = null;
                }

                if (clipData != null) {
                    int count = clipData.getItemCount();

                    ArrayList<Uri> uris = new ArrayList<>();

                    for (int i = 0; i < count; i++) {
                        uris.add(clipData.getItemAt(i).getUri());
                    }

                    pickerCallback.onMultipleImagesPicked(CollectionsKt.toList(uris));

                } else {

                    Intent dataIntent = result.getData();
                    if (dataIntent != null) {
                        uri = dataIntent.getData();
                    }
                    if (uri != null) {
                        pickerCallback.onImagePicked(uri);
                    }

                }

            } else {
                Intent intent = result.getData();
                if (intent != null) {
                    Uri data = intent.getData();
                    if (data != null) {
                        pickerCallback.onImagePicked(data);
                    }
                }

            }
            return Unit.INSTANCE;
        }
    }
}
