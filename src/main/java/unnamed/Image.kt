package unnamed

import android.net.Uri

/** An image on the device, in the folder (bucket) parentId named folderName. */
data class Image(val uri: Uri, val parentId: Long, val folderName: String)
