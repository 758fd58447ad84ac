package ads.consent

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import ixvelio.app.remove.screen.video.enhance.worker.BellaZoClearWorker
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/** Koin definitions of the app's workers, loaded at start (app/dispatch/SwitchingLambda.kt, case 1). */
object WorkerModules {
    val module = module {
        // premium: ads and consent
        single { ConsentManager(androidContext()) }
        single { AdsGate(androidContext(), get()) }
        single { ads.AdManager(androidContext(), get()) }
        // video: the cleanup of old enhancement tasks (built by zp.InjectedWorkerFactory, named by class)
        factory<ListenableWorker>(named(BellaZoClearWorker::class.java.name)) { (context: Context, params: WorkerParameters) ->
            BellaZoClearWorker(context, params, get())
        }
    }
}
