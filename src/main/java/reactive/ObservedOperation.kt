package reactive

import functions.ValueConsumer

/** Runs [source], telling [onStart] first and running [onComplete] once the source is done. */
class ObservedOperation(
    private val source: ReactiveSource,
    private val onStart: ValueConsumer,
    private val onComplete: Runnable,
) : ReactiveSource {
    override fun run() {
        onStart.accept(this)
        source.run()
        onComplete.run()
    }
}
