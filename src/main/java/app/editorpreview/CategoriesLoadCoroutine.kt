/*
 * Loads template categories into the view model's templateState. It first sets the loading state,
 * builds the request URL from a string resource and runs the repository call on the IO dispatcher.
 * It then stores either an error state or the loaded list.
 */
package app.editorpreview

import core.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.melvovan.data.MelvoVanHomeCategoryResponse

suspend fun loadCategories(viewModel: EditorPreviewViewModel) {
    viewModel.templateState.update { LoadingState.INSTANCE }
    val context = AppContext.get()
    // If the resource lookup throws, a fixed endpoint is used; the path is appended with no
    // separator, so the endpoint must end with a slash.
    val endpoint = try {
        context.getString(R.string.base_endpoint)
    } catch (e: Exception) {
        "https://service.example/"
    }
    val baseUrl =
        "${endpoint}api/templates/v1/categories" + "?page=0&page_size=10"
    val httpResult = withContext(Dispatchers.IO) {
        viewModel.templateRepository.getCategories(baseUrl)
    }
    when (httpResult) {
        is CustomResult.Error -> viewModel.templateState.update { ErrorState.INSTANCE }

        is CustomResult.Success -> viewModel.templateState.update {
            // A null data list becomes an empty list, so LoadedState never receives null.
            LoadedState(
                (httpResult.data as MelvoVanHomeCategoryResponse).data ?: emptyList<Any>()
            )
        }
    }
}
