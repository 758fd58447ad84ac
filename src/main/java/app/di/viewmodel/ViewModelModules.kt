package app.di.viewmodel

import app.subscription.SubscriptionViewModel
import app.popup.PlanViewModelPrimary
import app.popup.PlanViewModelSecondary
import app.remove.support.PaywallViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import xs.PremiumPlanViewModel

/** Koin definitions loaded at start (app/dispatch/SwitchingLambda.kt, case 1). */
object ViewModelModules {
    val module = module {
        // coordinator: splash
        viewModel { SubscriptionViewModel(get(), get(), androidContext(), get(), get(), get(), get()) }
        // premium: plan screen, limit and tier sheets, paywall
        viewModel { PremiumPlanViewModel(get(), get(), androidContext(), get()) }
        viewModel { PlanViewModelPrimary(get(), get(), androidContext(), get()) }
        viewModel { PlanViewModelSecondary(get(), get(), androidContext(), get()) }
        viewModel { PaywallViewModel(get(), get(), androidContext(), get()) }
    }
}
