package app.bellazo

import ixvelio.app.remove.network.model.BellaZoTask

/** Variant 0 maps a task to its id; any other variant yields null. */
class TaskIdMapper(val variant: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return when (variant) {
            0 -> {
                // A null or non-task item makes this cast throw, so variant 0 accepts only
                // BellaZoTask values.
                val task = item as BellaZoTask
                task.taskId
            }
            else -> null
        }
    }

    companion object {
        @JvmField
        val TASK_ID_MAPPER = TaskIdMapper(0)

        @JvmField
        val NULL_RESULT_MAPPER = TaskIdMapper(1)
    }
}
