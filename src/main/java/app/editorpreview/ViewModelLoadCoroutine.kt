/*
 * Suspends while the view model's repository loads and returns its result.
 */
package app.editorpreview

suspend fun viewModelLoad(viewModel: EditorPreviewViewModel) = viewModel.repository.load()
