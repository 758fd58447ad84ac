package app.di.viewmodel

import app.crop.CropViewModel
import app.removeobject.RemoveObjectViewModel
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundViewModel
import photoeditor.state.EditorViewModel

import ai.skin.AiSkinViewModel
import ixvelio.app.remove.screen.aiart.AiArtViewModel
import restyle.RestyleViewModel
import ixvelio.app.remove.screen.aihair.AiHairViewModel
import ixvelio.app.remove.screen.skywizard.SkyWizardViewModel
import app.subscription.SubscriptionViewModel
import app.popup.PlanViewModelPrimary
import app.popup.PlanViewModelSecondary
import app.remove.support.PaywallViewModel
import app.editorpreview.EditorPreviewViewModel
import app.editorpreview.UndoRedoStacks
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.fetch.ContextConfig
import editor.EditorViewModel as LayerEditorViewModel
import layers.InsertLayerViewModel
import insertlayer.CollectionViewModel
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.BackgroundGenerationViewModel
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.GraphicPanelViewModel
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockPanelViewModel
import signin.ui.SignInViewModel
import xs.PremiumPlanViewModel
import app.home.HomeViewModel
import ixvelio.app.remove.screen.picker.ImagePickerViewModel
import ixvelio.app.remove.screen.video.picker.VideoPickerViewModel
import app.enhance.BellaZoViewModel
import app.enhance.VideoEnhancerViewModel
import videoenhance.VideoEnhancerEditorViewModel
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoViewModel
import passport.PassportRenderViewModel
import passporthome.PassportHomeViewModel
import passportmodel.PassportPreviewViewModel
import removebg.RemoveBackgroundViewModel

/** Koin definitions loaded at start (app/dispatch/SwitchingLambda.kt, case 1). */
object ViewModelModules {
    val module = module {
        // removal: remove objects, crop and edit the background
        viewModel { RemoveObjectViewModel(get(), get(), androidContext(), get(), get(), get(), get()) }
        viewModel { ixvelio.app.remove.screen.removebg.crop.CropViewModel(get(), get(), androidContext(), get(), get()) }
        viewModel { EditBackgroundViewModel(get(), get(), androidContext(), get(), get()) }
        viewModel { cutouteditor.EditorViewModel(get(), get(), androidContext(), get()) }
        viewModel { app.melvovan.ui.MelvoVanRemoveBgViewModel(get(), get(), get(), get(), androidContext(), get()) }
        // AI tools (aitools)
        viewModel { AiSkinViewModel(get(), get(), androidContext(), get()) }
        viewModel { SkyWizardViewModel(get(), get(), androidContext(), get()) }
        viewModel { AiHairViewModel(get(), get(), androidContext(), get()) }
        viewModel { RestyleViewModel(get(), get(), androidContext(), get()) }
        viewModel { AiArtViewModel(get(), get(), androidContext(), get()) }
        viewModel { ms.EnhanceImageViewModel(get(), get(), androidContext(), get()) }
        viewModel { ixvelio.app.remove.screen.restore.RestorationViewModel(get(), get(), androidContext(), get()) }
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
        // home: home and pickers
        viewModel { HomeViewModel(get(), get(), androidContext(), get()) }
        viewModel { ImagePickerViewModel(get(), get(), get(), androidContext(), get(), get()) }
        viewModel { VideoPickerViewModel(get(), get(), get(), androidContext(), get()) }
        // photoeditor: local editor and crop
        viewModel { EditorViewModel(get(), get(), androidContext(), get()) }
        viewModel { CropViewModel(get(), get(), androidContext(), get()) }
        // tpreview: the local editor's filter and adjust slider
        viewModel { ixvelio.app.remove.screen.photoeditor.filter.FilterViewModel(get(), get(), androidContext(), get()) }
        // video: the video enhancer's editor, upload and task list, result
        viewModel { VideoEnhancerEditorViewModel(get(), get(), androidContext(), get()) }
        viewModel { BellaZoViewModel(get(), get(), androidContext(), get(), get()) }
        viewModel { VideoEnhancerViewModel(androidContext(), get(), get(), get(), get()) }
        // signin: e-mail link sign-in
        viewModel { SignInViewModel(get()) }
        // passport: profile photo
        viewModel { ProfilePhotoViewModel(get(), get(), androidContext(), get()) }
        // passport: passport maker home, background removal, editor, save sheet
        viewModel { PassportHomeViewModel(get(), get(), androidContext(), get()) }
        viewModel { RemoveBackgroundViewModel(get(), get(), androidContext(), get()) }
        viewModel { PassportPreviewViewModel(get(), get(), androidContext(), get()) }
        viewModel { PassportRenderViewModel(get(), get(), androidContext(), get()) }
        // layer: the layer editor, its insert panels
        viewModel { LayerEditorViewModel(get(), get(), androidContext(), get()) }
        viewModel { InsertLayerViewModel() }
        viewModel { GraphicPanelViewModel(get(), get(), androidContext(), get()) }
        viewModel { StockPanelViewModel(ContextConfig(androidContext(), get()), get(), get(), androidContext(), get()) }
        viewModel { BackgroundGenerationViewModel(get(), get(), androidContext(), get()) }
        viewModel { CollectionViewModel(get(), get(), androidContext(), get()) }
        // cutout: the remove-background screen's quota, the layer editor's tools and result view models
        viewModel { ixvelio.app.remove.screen.removebg.RemoveBackgroundQuotaViewModel(get(), get(), androidContext(), get()) }
        viewModel { editor.EditorToolsViewModel() }
        viewModel { output.OutputViewModel() }
    }
}
