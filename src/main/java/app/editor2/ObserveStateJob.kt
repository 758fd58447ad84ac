/*
 * Collects the view model's expiration flow with LoadingStateCollector, selector 1.
 */
package app.editor2

suspend fun BaseActivity.ObserveStateJob() {
    this.getViewModel().expiration.collect(LoadingStateCollector(this, 1))
}
