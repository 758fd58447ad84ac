package app.editor2

suspend fun BaseActivity.CollectInitialStateJob() {
    // Selector 0 handles the error events. ObserveStateJob passes 1 to the same collector class for
    // the loading states.
    this.getViewModel().events.collect(LoadingStateCollector(this, 0))
}
