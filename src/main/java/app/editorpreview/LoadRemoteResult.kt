/*
 * Returns whatever the repository's fetchRemote yields, unchanged, for LoadResultsJob to wrap in
 * safeApiCall.
 */
package app.editorpreview

class LoadRemoteResult(
    private val viewModel: EditorPreviewViewModel
) {
    suspend fun run(): Any? {
        return viewModel.localRepository.repository.fetchRemote()
    }
}
