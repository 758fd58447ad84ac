/*
 * Reads a RemoveService value: type 0 gives the enabled flag and any other type gives the id. So
 * idSelector reads enabled and nameSelector reads id.
 */
package app.popup

import json.types.RemoveService

internal class ServiceAccessor(
    private val type: Int
) : Function1<RemoveService, Any?> {

    override fun invoke(v: RemoveService): Any? {
        return when (type) {
            0 -> v.enabled
            else -> v.id
        }
    }

    companion object {
        @JvmField
        val idSelector = ServiceAccessor(0)

        @JvmField
        val nameSelector = ServiceAccessor(1)
    }
}
