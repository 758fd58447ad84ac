package app.di.viewmodel

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.work.ListenableWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** Every definition the start loads (ViewModelDefinition and ViewModelFactory among them) builds. */
@RunWith(RobolectricTestRunner::class)
class KoinDefinitionsTest {
    @After
    fun stopKoin() = org.koin.core.context.stopKoin()

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolves() {
        val koin = GlobalContext.get()
        // The editor preview's view model reads its screen's "uri" extra from the handle.
        val handle = SavedStateHandle(mapOf("uri" to Uri.parse("file:///picked.png")))
        val failed = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            // Workers are built by the worker factory with their own parameters.
            .filter { it.primaryType != ListenableWorker::class }
            .mapNotNull { d ->
                runCatching { koin.get<Any>(d.primaryType, d.qualifier) { parametersOf(handle) } }
                    .exceptionOrNull()?.let { "${d.primaryType.simpleName}: ${generateSequence(it) { e -> e.cause }.last()}" }
            }
        assertEquals(emptyList<String>(), failed)
    }
}
