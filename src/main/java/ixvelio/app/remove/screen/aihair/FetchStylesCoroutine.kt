/*
 * Delegates to the view model's repository to fetch the hair styles.
 */
package ixvelio.app.remove.screen.aihair

suspend fun FetchStylesCoroutine(viewModel: AiHairViewModel) = viewModel.repository.fetchStyles()
