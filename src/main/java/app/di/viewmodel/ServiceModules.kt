package app.di.viewmodel

import org.koin.dsl.module

/** Koin definitions loaded at start (app/dispatch/SwitchingLambda.kt, case 1). */
object ServiceModules {
    val module = module {
    }
}
