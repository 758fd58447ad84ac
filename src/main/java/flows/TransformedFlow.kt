package flows

import app.dalletia.AvailableDalleTia
import app.editor2.QuotaAwareViewModel
import ixvelio.app.remove.network.model.BellaZoTask
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** A flow mapped by one of the app's map steps; [kind] picks the step. */
class TransformedFlow(upstream: Flow<*>, owner: Any?, kind: Int) :
    Flow<Any?> by upstream.map({ value -> transform(owner, kind, value) }) {

    /** A step that needs no owner. */
    constructor(upstream: Flow<*>, kind: Int) : this(upstream, null, kind)

    companion object {
        private fun transform(owner: Any?, kind: Int, value: Any?): Any? = when (kind) {
            // The remaining daily uses of the view model's tool; null for a tool without a limit.
            3 -> (value as AvailableDalleTia).getCountFor((owner as QuotaAwareViewModel).title)
            // The stored video enhancement tasks that the server still works on; whether there are any.
            15 -> (value as List<*>).filter { (it as BellaZoTask).isProcessing() }
            14 -> (value as List<*>).isNotEmpty()
            else -> value
        }
    }
}
