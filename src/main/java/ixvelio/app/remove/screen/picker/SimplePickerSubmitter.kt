/*
 * Suspends while it submits empty PagingData to the activity's image controller; onCreate launches
 * it when permissions are missing, so the grid starts empty.
 */
package ixvelio.app.remove.screen.picker

import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineScope

// Clears the image grid
class SimplePickerSubmitter(private val activity: SimpleImagePickerActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val controller = activity.imagePickerController
        val emptyData = PagingData.empty<json.types.MediaItem>()
        controller.submitData(emptyData)
    }
}
