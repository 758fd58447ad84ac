/*
 * Collects the view model's settings flow into an m3_2 collector made from the view model and 8;
 * flowOn moves only the upstream work to IO, not the collection.
 */
package app.bellazo

import androidx.compose.ui.platform.m3_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class CollectStateCoroutine(
    val bellaZoViewModel: BellaZoViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = bellaZoViewModel.settingsFlow.observe().flowOn(Dispatchers.IO)

        flow.collect(
            m3_2(
                bellaZoViewModel,
                8
            )
        )
    }
}
