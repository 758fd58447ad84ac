/*
 * Collects the twice-transformed task flow, skipping consecutive equal values, with
 * EnhanceTaskFlowCollector.
 */
package app.enhance

import flows.TransformedFlow
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun observeTask(viewModel: BellaZoViewModel) {
    val tasks = TransformedFlow(TransformedFlow(viewModel.taskFlow, 15), 14).distinctUntilChanged()
    tasks.collect(EnhanceTaskFlowCollector(viewModel, 1))
}
