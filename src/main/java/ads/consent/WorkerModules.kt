package ads.consent

import org.koin.dsl.module

/** Koin definitions of the app's workers, loaded at start (app/dispatch/SwitchingLambda.kt, case 1). */
object WorkerModules {
    val module = module {
    }
}
