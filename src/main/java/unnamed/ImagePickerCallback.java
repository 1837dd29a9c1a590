/*
 * Single-pick results arrive through onImagePicked and multi-select results through
 * onMultipleImagesPicked as one list.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

/** Receives what the image picker returned: one image, or the several of a multi-select. */
public interface ImagePickerCallback {
    void onImagePicked(Uri uri);

    void onMultipleImagesPicked(List<Uri> uris);
}
