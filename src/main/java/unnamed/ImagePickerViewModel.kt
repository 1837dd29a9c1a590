/*
 * folderFlow starts empty and gives the latest folder list to each new collector.
 * doneSelectionEvent has no replay, so an emitted value reaches only collectors already active.
 */
package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/** The image picker's state: the folders of the device's images, and the done-selection event. */
class ImagePickerViewModel : ViewModel() {
    val folderFlow = MutableStateFlow<List<Folder>>(emptyList())
    val doneSelectionEvent = MutableSharedFlow<Boolean>()
}
