package app.di.viewmodel

import app.subscription.SubscriptionViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Koin definitions loaded at start (app/dispatch/SwitchingLambda.kt, case 1). */
object ViewModelModules {
    val module = module {
        // coordinator: splash
        viewModel { SubscriptionViewModel(get(), get(), androidContext(), get(), get(), get(), get()) }
    }
}
