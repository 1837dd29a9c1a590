/*
 * Signals that image selection is finished by emitting true on doneSelectionEvent.
 */
package unnamed

class HandleDoneSelectionFlow (private val viewModel: ImagePickerViewModel) {


    suspend fun run() {
        viewModel.doneSelectionEvent.emit(true)
    }

}
