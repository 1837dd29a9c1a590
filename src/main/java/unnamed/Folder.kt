package unnamed

import android.net.Uri

/** A folder of images: its bucket id, name, cover image and images. */
data class Folder(val bucketId: Long, val name: String, val coverUri: Uri, val images: List<Image>)
