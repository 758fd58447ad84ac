package app.di.viewmodel

import app.subscription.SubscriptionViewModel
import app.popup.PlanViewModelPrimary
import app.popup.PlanViewModelSecondary
import app.remove.support.PaywallViewModel
import app.editorpreview.EditorPreviewViewModel
import app.editorpreview.UndoRedoStacks
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import xs.PremiumPlanViewModel
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoViewModel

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
        // preview: the editor preview's view model (its SavedStateHandle holds the intent extras)
        factory { UndoRedoStacks() }
        viewModel {
            EditorPreviewViewModel(
                get(), get(), get(), androidContext(), get(), get(), get(), get(), get(), get()
            )
        }
        // passport: profile photo
        viewModel { ProfilePhotoViewModel(get(), get(), androidContext(), get()) }
    }
}
