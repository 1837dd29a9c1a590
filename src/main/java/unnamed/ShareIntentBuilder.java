/*
 * Builds a share chooser for a bitmap. The image is first written as a PNG into the app's external
 * pictures folder. It is then exposed to other apps through a FileProvider content URI with read
 * access granted, and that URI, the title and the text travel in one send intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import movie.free.hd.tvtvd.R;

/** Share intents for images, and the app's pictures folder they are kept in. */
public final class ShareIntentBuilder {
    private final Context context;

    public ShareIntentBuilder(Context context) {
        this.context = context;
    }

    /** A chooser sharing image (kept as title.png among the app's pictures) with text. */
    public Intent buildImageShareIntent(Bitmap image, String title, String text) {
        // The file is written before the URI is made, so the receiving app finds finished content.
        File file = savePicture(context, image, title);
        // getUriForFile throws if the authority or the file's folder isn't configured for that
        // provider.
        Uri uri = FileProvider.getUriForFile(context, context.getString(R.string.file_provide), file);
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, text)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return Intent.createChooser(send, title);
    }

    /** Saves image as name.png in the app's pictures folder and returns the file. */
    public static File savePicture(Context context, Bitmap image, String name) {
        // App-specific external storage needs no storage permission. getExternalFilesDir can
        // return null when that storage is unavailable.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Reusing a name overwrites the earlier picture; sharing twice with the title "poster"
        // rewrites poster.png.
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Write failures reach the caller of either method as an unchecked exception.
            throw new UncheckedIOException(e);
        }
        return file;
    }
}
