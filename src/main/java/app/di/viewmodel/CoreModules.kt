package app.di.viewmodel

import ads.AdManager
import app.media.editor.ImageEditRepository
import app.media.editor.Navigator
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** Koin definitions loaded at start (app/dispatch/SwitchingLambda.kt, case 1). */
object CoreModules {
    val module = module {
        // Splash
        single { Navigator() }
        single { ImageEditRepository(androidContext()) }
        single { AdManager(androidContext(), get()) }
        // AI tools: the interstitial before a repeated AI job
        single { monetization.PremiumGate(get()) }
    }
}
