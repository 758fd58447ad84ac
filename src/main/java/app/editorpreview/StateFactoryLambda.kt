/*
 * Zero-argument factory chosen by kind: kind 0 makes a new GPUImageLookupFilter on each call, and
 * any other kind returns Unit.
 */
package app.editorpreview

class StateFactoryLambda(private val kind: Int) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter()
        else -> Unit
    }

    companion object {
        val unitSupplier: StateFactoryLambda = StateFactoryLambda(2)
        val unitFactory: StateFactoryLambda = StateFactoryLambda(1)
        val lookupFilterFactory: StateFactoryLambda = StateFactoryLambda(0)
    }
}
