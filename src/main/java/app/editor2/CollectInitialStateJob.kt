package app.editor2

suspend fun BaseActivity.CollectInitialStateJob() {
    // Selector 1 handles events. ObserveStateJob passes 0 to the same collector class for states.
    this.getViewModel().events.collect(LoadingStateCollector(this, 0))
}
