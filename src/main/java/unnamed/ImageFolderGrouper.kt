/*
 * Groups picked images into folders by parentId, taking each folder's name and cover uri from the
 * group's first image. It then sorts the folders by name and emits the list to
 * viewModel.folderFlow.
 */
package unnamed

class ImageFolderGrouper(private val images: List<Image>, private val viewModel: ImagePickerViewModel) {
    suspend fun invokeSuspend() {

        // Create a map to group items by parent ID
        val groupedMap = mutableMapOf<Long, MutableList<Image>>()

        // Group the items by their parent ID
        for (item in images) {
            val parentId = item.parentId
            groupedMap.getOrPut(parentId) { mutableListOf() }.add(item)
        }

        val compound = buildMap {
            groupedMap.forEach { (key, value) ->
                if (value.isNotEmpty()) put(key, value)
            }
        }

        val list: MutableList<Folder> = ArrayList(compound.size)

        for ((key, value) in compound) {
            // Every group was created by adding an image, so first() cannot fail.
            val result = value.first() // First image of the group
            list.add(Folder(key, result.folderName, result.uri, value))
        }

        // sortedWith is stable, so folders with equal names keep the map's insertion order of
        // first appearance.
        val sortedcompound = list.sortedWith(FolderOrderComparator())

        viewModel.folderFlow.emit(sortedcompound)
    }

    class FolderOrderComparator : Comparator<Folder> {
        override fun compare(o1: Folder, o2: Folder): Int = compareValues(o1.name, o2.name)
    }
}
