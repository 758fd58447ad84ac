/*
 * Registers each screen's view model with Koin, grouped by feature. Some are built here from the
 * graph: get() fills each constructor parameter by its type, and androidContext() supplies the
 * context. The rest are handed to ViewModelFactory or ViewModelDefinition together with the
 * definition scope and the caller's parameters, and the result is cast to the expected class. The
 * two plain factory definitions give a fresh object on every request rather than one kept per
 * owner.
 */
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
    /**
     * None of these blocks runs until something asks for its type, so a missing dependency or a
     * wrong cast only shows up then, as an exception at that request.
     */
    val module = module {
        // removal: remove objects, crop and edit the background
        viewModel { ViewModelFactory.purchaseViewModelFactory.create(this, it) as RemoveObjectViewModel }
        // Written fully qualified because the imported app.crop.CropViewModel is a different class
        // with the same simple name; each of the two is a separate Koin key.
        viewModel { ViewModelDefinition.CROP_VIEW_MODEL(this, it) as ixvelio.app.remove.screen.removebg.crop.CropViewModel }
        viewModel { ViewModelDefinition.EDIT_BACKGROUND_VIEW_MODEL(this, it) as EditBackgroundViewModel }
        // Three classes here are named EditorViewModel: this one by its full path,
        // photoeditor.state's by import, and editor's under the LayerEditorViewModel alias, so
        // each definition keys a different type.
        viewModel { cutouteditor.EditorViewModel(get(), get(), androidContext(), get()) }
        viewModel { ViewModelDefinition.SNAP_BG_REMOVE_BG_VIEW_MODEL(this, it) as app.melvovan.ui.MelvoVanRemoveBgViewModel }
        // AI tools (aitools)
        viewModel { ViewModelFactory.addTextViewModelFactory.create(this, it) as AiSkinViewModel }
        // The cast turns the factory's untyped result into the declared type; if the factory built
        // some other class, creation throws ClassCastException.
        viewModel { ViewModelDefinition.SKY_WIZARD_VIEW_MODEL(this, it) as SkyWizardViewModel }
        // Constructor dependencies resolve by type. Here the third parameter takes the application
        // context, and each of the other three takes whichever started definition matches its
        // type.
        viewModel { AiHairViewModel(get(), get(), androidContext(), get()) }
        viewModel { RestyleViewModel(get(), get(), androidContext(), get()) }
        viewModel { AiArtViewModel(get(), get(), androidContext(), get()) }
        viewModel { ViewModelDefinition.ENHANCE_IMAGE_VIEW_MODEL(this, it) as ms.EnhanceImageViewModel }
        viewModel { ixvelio.app.remove.screen.restore.RestorationViewModel(get(), get(), androidContext(), get()) }
        // Splash
        viewModel { SubscriptionViewModel(get(), get(), androidContext(), get(), get(), get(), get()) }
        // premium: plan screen, limit and tier sheets, paywall
        viewModel { ViewModelFactory.onboardingViewModelFactory.create(this, it) as PremiumPlanViewModel }
        viewModel { ViewModelDefinition.HOME_ENTRY_VIEW_MODEL(this, it) as PlanViewModelPrimary }
        viewModel { PlanViewModelSecondary(get(), get(), androidContext(), get()) }
        viewModel { ViewModelFactory.cutoutViewModelFactory.create(this, it) as PaywallViewModel }
        // preview: the editor preview's view model (its SavedStateHandle holds the intent extras)
        factory { ViewModelFactory.exportViewModelFactory.create(this, it) as UndoRedoStacks }
        // Every delegated call gives the factory both the scope, for its own get() lookups, and
        // it, the parameters passed with the request, which are empty when the caller passes none.
        viewModel { ViewModelFactory.factoryBuilderFactory.create(this, it) as EditorPreviewViewModel }
        // home: home and pickers
        viewModel { ViewModelFactory.mainViewModelFactory.create(this, it) as HomeViewModel }
        viewModel { ViewModelFactory.videoViewModelFactory.create(this, it) as ImagePickerViewModel }
        viewModel { ViewModelFactory.mediaViewModelFactory.create(this, it) as VideoPickerViewModel }
        // photoeditor: local editor and crop
        viewModel { ViewModelDefinition.WIZARD_VIEW_MODEL(this, it) as EditorViewModel }
        // This is the imported app.crop.CropViewModel, a separate class from the removal crop view
        // model registered above.
        viewModel { ViewModelFactory.settingsViewModelFactory.create(this, it) as CropViewModel }
        // The local editor's filter and adjust slider
        viewModel { ViewModelDefinition.FILTER_VIEW_MODEL(this, it) as ixvelio.app.remove.screen.photoeditor.filter.FilterViewModel }
        // video: the video enhancer's editor, upload and task list, result
        viewModel { VideoEnhancerEditorViewModel(get(), get(), androidContext(), get()) }
        // Takes five constructor arguments, one more than the four-argument pattern most direct
        // constructions here follow.
        viewModel { BellaZoViewModel(get(), get(), androidContext(), get(), get()) }
        // Here the context comes first. Because get() resolves by type, the argument order follows
        // this constructor and not any order among the definitions.
        viewModel { VideoEnhancerViewModel(androidContext(), get(), get(), get(), get()) }
        // signin: e-mail link sign-in
        viewModel { ViewModelFactory.textViewModelFactory.create(this, it) as SignInViewModel }
        // passport: profile photo
        viewModel { ViewModelDefinition.PROFILE_PHOTO_VIEW_MODEL(this, it) as ProfilePhotoViewModel }
        // passport: passport maker home, background removal, editor, save sheet
        viewModel { PassportHomeViewModel(get(), get(), androidContext(), get()) }
        viewModel { RemoveBackgroundViewModel(get(), get(), androidContext(), get()) }
        viewModel { PassportPreviewViewModel(get(), get(), androidContext(), get()) }
        viewModel { ViewModelDefinition.DEFAULT_VIEW_MODEL(this, it) as PassportRenderViewModel }
        // layer: the layer editor, its insert panels
        viewModel { LayerEditorViewModel(get(), get(), androidContext(), get()) }
        // Has no dependencies; Koin only manages its lifetime through the owner's ViewModelStore.
        viewModel { InsertLayerViewModel() }
        // These panels go through ViewModelDefinition entries, each called with the scope and the
        // parameters and returning the instance.
        viewModel { ViewModelDefinition.GRAPHIC_VIEW_MODEL(this, it) as GraphicPanelViewModel }
        viewModel { ViewModelDefinition.STOCK_VIEW_MODEL(this, it) as StockPanelViewModel }
        viewModel { ViewModelDefinition.BACKGROUND_GENERATION_VIEW_MODEL(this, it) as BackgroundGenerationViewModel }
        viewModel { ViewModelDefinition.COLLECTION_VIEW_MODEL(this, it) as CollectionViewModel }
        // The remove-background screen's quota, the layer editor's tools and result view models
        viewModel { ixvelio.app.remove.screen.removebg.RemoveBackgroundQuotaViewModel(get(), get(), androidContext(), get()) }
        // Like InsertLayerViewModel, these two take no constructor arguments.
        viewModel { editor.EditorToolsViewModel() }
        viewModel { output.OutputViewModel() }
        // The stock panel's filter (ViewModelDefinition index 23)
        factory { ContextConfig(androidContext(), get()) }
    }
}
