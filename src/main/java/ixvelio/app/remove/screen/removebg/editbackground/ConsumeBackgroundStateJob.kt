/*
 * Suspending function object that returns, untyped, whatever the view model's repository load
 * produces.
 */
package ixvelio.app.remove.screen.removebg.editbackground

class ConsumeBackgroundStateJob(
    private val viewModel: EditBackgroundViewModel
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return viewModel.repository.load()
    }
}
