package ads.consent

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** Koin definitions of the app's workers, loaded at start (app/dispatch/SwitchingLambda.kt, case 1). */
object WorkerModules {
    val module = module {
        // premium: ads and consent
        single { ConsentManager(androidContext()) }
        single { AdsGate(androidContext(), get()) }
        single { ads.AdManager(androidContext(), get()) }
    }
}
