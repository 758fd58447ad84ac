package flows

import app.dalletia.AvailableDalleTia
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** A flow mapped by one of the app's map steps; [kind] picks the step. */
class MappedFlow(upstream: Flow<*>, kind: Int) : Flow<Any?> by upstream.map({ value -> transform(kind, value) }) {

    companion object {
        private fun transform(kind: Int, value: Any?): Any? = when (kind) {
            // The remaining daily uses of the hair tool.
            9 -> (value as AvailableDalleTia).getCountFor("hair_ai")
            else -> value
        }
    }
}
