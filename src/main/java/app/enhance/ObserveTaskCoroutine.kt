package app.enhance

import flows.TransformedFlow
import uj.b0_2

/**
 * Collects the task flow, after two transformations, into TaskCollector.
 */
suspend fun observeTask(viewModel: BellaZoViewModel) {
    val tasks = b0_2.X(TransformedFlow(TransformedFlow(viewModel.taskFlow, 15), 14))
    tasks.collect(TaskCollector(viewModel, 1))
}
