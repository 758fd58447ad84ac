package zp

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * Builds the app's workers through Koin: a worker is a definition named after its class
 * (ads.consent.WorkerModules), given the context and the WorkerParameters. Others fall back to
 * WorkManager's default factory (null).
 */
class InjectedWorkerFactory : WorkerFactory(), KoinComponent {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? = getKoin().getOrNull(named(workerClassName)) { parametersOf(appContext, workerParameters) }
}
