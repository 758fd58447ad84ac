/*
 * Gives Koin the construction logic for thirty view models and helper objects through one
 * Function2 class, with an integer picking which constructor runs. Koin calls invoke with the
 * resolving Scope and a ParametersHolder. The when on index then pulls each collaborator from that
 * scope and returns the new object typed as Any. The companion holds one shared instance per
 * index, so registration code passes those constants instead of building definitions. The
 * companion's index values and the branches in invoke must stay in step, because nothing else ties
 * a constant to the object it builds.
 */
package app.di.viewmodel

import insertlayer.CollectionViewModel
import content.ContentListViewModel
import content.ContentViewModel
import editorui.EditorUiViewModel
import feature.FeatureViewModel
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import passport.PassportRenderViewModel
import ms.EnhanceImageViewModel
import photoeditor.state.EditorViewModel
import app.popup.PlanViewModelPrimary
import app.editor2.PremiumViewModel
import processing.ImageProcessingViewModel
import app.melvovan.ui.MelvoVanRemoveBgViewModel
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.photoeditor.filter.FilterViewModel
import ixvelio.app.remove.screen.picker.ImageProcessor
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoViewModel
import ixvelio.app.remove.screen.removebg.crop.CropViewModel
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundViewModel
import ixvelio.app.remove.screen.skywizard.SkyWizardViewModel
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.BackgroundGenerationViewModel
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery.GalleryPickerViewModel
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.GraphicPanelViewModel
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.stock.StockPanelViewModel
import ixvelio.app.remove.melvovan.screen.home.list.HomeListViewModel
import mu.TemplateCategoryViewModel
import text.ActionViewModel
import text.ImageActionViewModel
import text.SnapLoader
import tool.ToolViewModel
import user.UserViewModel
import workspace.WorkspaceViewModel

/**
 * Koin definitions for the app's view models and factory objects; [index] selects which one is built.
 */
class ViewModelDefinition(@JvmField val index: Int) : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    /**
     * Each branch calls a constructor, so every invocation yields a new object; whether Koin
     * reuses it depends on how the definition is registered. Each scope.get(null, null) passes no
     * qualifier and no parameters, and takes its requested type from the constructor parameter it
     * fills. That is why identical-looking calls resolve to different dependencies. If a needed
     * type has no definition in the scope, or no Android context was registered, Koin throws here
     * while building.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (index) {
        // Index 0, exposed as ROOT_VIEW_MODEL. Named arguments here and in later branches keep the
        // call correct if the constructor's parameter order changes.
        0 -> ImageProcessingViewModel(
            bitmapLoader = scope.get(null, null),
            subscriptionRepository = scope.get(null, null),
            context = scope.androidContext(),
            preferenceStore = scope.get(null, null),
            bitmapEditor = scope.get(null, null)
        )
        // Positional arguments: androidContext() returns a Context and must stay in the slot of
        // the constructor's Context parameter (third here). The get calls around it adapt to
        // whatever type their slot declares.
        1 -> EditBackgroundViewModel(
            scope.get(null, null),
            scope.get(null, null),
            scope.androidContext(),
            scope.get(null, null),
            scope.get(null, null)
        )
        // Index 2 (CROP_VIEW_MODEL) uses the same positional five-argument shape as index 1, with
        // the Context third.
        2 -> CropViewModel(
            scope.get(null, null),
            scope.get(null, null),
            scope.androidContext(),
            scope.get(null, null),
            scope.get(null, null)
        )
        // Index 3 is published as WIZARD_VIEW_MODEL even though it builds EditorViewModel, so
        // registration must go by the index and not by the constant's name.
        3 -> EditorViewModel(
            bitmapLoader = scope.get(null, null),
            subscriptionRepo = scope.get(null, null),
            appContext = scope.androidContext(),
            appSettings = scope.get(null, null)
        )
        // Index 4 takes the common four-dependency shape that many later branches share: loader or
        // handler, subscription repository, Context and preference store.
        4 -> FilterViewModel(
            bitmapHandler = scope.get(null, null),
            subscriptionRepository = scope.get(null, null),
            context = scope.androidContext(),
            preferenceStore = scope.get(null, null)
        )
        // Positional like index 1, with four arguments and the Context third.
        5 -> SkyWizardViewModel(
            scope.get(null, null),
            scope.get(null, null),
            scope.androidContext(),
            scope.get(null, null)
        )
        // Index 6 adds a fifth dependency, dtRepository, which is resolved from the scope by its
        // declared type like the others.
        6 -> ToolViewModel(
            bitmapLoader = scope.get(null, null),
            subscriptionRepository = scope.get(null, null),
            context = scope.androidContext(),
            preferenceStore = scope.get(null, null),
            dtRepository = scope.get(null, null)
        )
        7 -> ProfilePhotoViewModel(
            bitmapLoader = scope.get(null, null),
            subscriptionRepository = scope.get(null, null),
            context = scope.androidContext(),
            preferenceStore = scope.get(null, null)
        )
        // Index 8 (PICKER_FACTORY) builds ImageProcessor from a single scoped dependency and no
        // Context.
        8 -> ImageProcessor(
            scope.get(null, null)
        )
        // Index 9 is exposed as HOME_ENTRY_VIEW_MODEL. It is positional, with the Context third of
        // four.
        9 -> PlanViewModelPrimary(
            scope.get(null, null),
            scope.get(null, null),
            scope.androidContext(),
            scope.get(null, null)
        )
        // The only branch with no scope lookups and no Context, so it cannot fail on a missing
        // definition. NO_DEPENDENCY_VIEW_MODEL points here.
        10 -> EditorUiViewModel()
        // Index 11 (TEXT_FACTORY) needs only the Context and one loader from the scope.
        11 -> SnapLoader(
            context = scope.androidContext(),
            bitmapLoader = scope.get(null, null)
        )
        // Indices 12 and 13 take the same five named dependencies, ending with a textPagingSource.
        // Whether both receive one shared instance depends on how that type is registered.
        12 -> ActionViewModel(
            bitmapLoader = scope.get(null, null),
            subscriptionRepository = scope.get(null, null),
            context = scope.androidContext(),
            preferenceStore = scope.get(null, null),
            textPagingSource = scope.get(null, null)
        )
        13 -> ImageActionViewModel(
            bitmapLoader = scope.get(null, null),
            subscriptionRepository = scope.get(null, null),
            context = scope.androidContext(),
            preferenceStore = scope.get(null, null),
            textPagingSource = scope.get(null, null)
        )
        // Index 14 resolves six arguments, the most of any branch, with repository and
        // userRepository ahead of the usual four.
        14 -> MelvoVanRemoveBgViewModel(
            repository = scope.get(null, null),
            userRepository = scope.get(null, null),
            bitmapLoader = scope.get(null, null),
            subscriptionRepository = scope.get(null, null),
            context = scope.androidContext(),
            preferenceStore = scope.get(null, null)
        )
        // Indices 15 through 18 share one shape: a repository resolved first, then the usual four
        // dependencies with the Context fourth.
        15 -> HomeListViewModel(
            repository = scope.get(null, null),
            bitmapLoader = scope.get(null, null),
            subscriptionRepository = scope.get(null, null),
            context = scope.androidContext(),
            preferenceStore = scope.get(null, null)
        )
        16 -> TemplateCategoryViewModel(
            repository = scope.get(null, null),
            bitmapLoader = scope.get(null, null),
            subscriptionRepository = scope.get(null, null),
            context = scope.androidContext(),
            preferenceStore = scope.get(null, null)
        )
        17 -> UserViewModel(
            repository = scope.get(null, null),
            bitmapLoader = scope.get(null, null),
            subscriptionRepository = scope.get(null, null),
            context = scope.androidContext(),
            preferenceStore = scope.get(null, null)
        )
        18 -> ContentListViewModel(
            repository = scope.get(null, null),
            bitmapLoader = scope.get(null, null),
            subscriptionRepository = scope.get(null, null),
            context = scope.androidContext(),
            preferenceStore = scope.get(null, null)
        )
        // Index 19 takes a dependency named call in place of the preference store.
        19 -> PremiumViewModel(
            bitmapHandler = scope.get(null, null),
            subscriptionRepository = scope.get(null, null),
            context = scope.androidContext(),
            call = scope.get(null, null)
        )
        20 -> FeatureViewModel(
            bitmapLoader = scope.get(null, null),
            subscriptionRepository = scope.get(null, null),
            context = scope.androidContext(),
            preferenceStore = scope.get(null, null)
        )
        // Index 21 (GRAPHIC_VIEW_MODEL) is positional, with the Context third of four.
        21 -> GraphicPanelViewModel(
            scope.get(null, null),
            scope.get(null, null),
            scope.androidContext(),
            scope.get(null, null)
        )
        22 -> CollectionViewModel(
            bitmapLoader = scope.get(null, null),
            subscriptionRepository = scope.get(null, null),
            context = scope.androidContext(),
            preferenceStore = scope.get(null, null)
        )
        // Indices 23 and 26 are positional with three lookups before the Context, so it sits
        // fourth of five. Moving it breaks the match with the constructor's Context slot.
        23 -> StockPanelViewModel(
            scope.get(null, null),
            scope.get(null, null),
            scope.get(null, null),
            scope.androidContext(),
            scope.get(null, null)
        )
        // Indices 24 and 25 use the common four-dependency shape with named arguments.
        24 -> BackgroundGenerationViewModel(
            bitmapLoader = scope.get(null, null),
            subscriptionRepository = scope.get(null, null),
            context = scope.androidContext(),
            preferenceStore = scope.get(null, null)
        )
        25 -> ContentViewModel(
            bitmapLoader = scope.get(null, null),
            subscriptionRepository = scope.get(null, null),
            context = scope.androidContext(),
            preferenceStore = scope.get(null, null)
        )
        26 -> GalleryPickerViewModel(
            scope.get(null, null),
            scope.get(null, null),
            scope.get(null, null),
            scope.androidContext(),
            scope.get(null, null)
        )
        // Index 27 uses the common four named dependencies. Only the class differs from indices
        // 24, 25 and 28.
        27 -> EnhanceImageViewModel(
            bitmapLoader = scope.get(null, null),
            subscriptionRepository = scope.get(null, null),
            context = scope.androidContext(),
            preferenceStore = scope.get(null, null)
        )
        // Index 28 is the highest explicit case. Any index above it or below zero reaches the else
        // branch instead of failing.
        28 -> WorkspaceViewModel(
            bitmapLoader = scope.get(null, null),
            subscriptionRepository = scope.get(null, null),
            context = scope.androidContext(),
            preferenceStore = scope.get(null, null)
        )
        else -> PassportRenderViewModel(
            bitmapLoader = scope.get(null, null),
            subscriptionRepository = scope.get(null, null),
            context = scope.androidContext(),
            preferenceStore = scope.get(null, null)
        )
    }

    companion object {
        @JvmField val ROOT_VIEW_MODEL: ViewModelDefinition = ViewModelDefinition(0)
        @JvmField val EDIT_BACKGROUND_VIEW_MODEL: ViewModelDefinition = ViewModelDefinition(1)
        @JvmField val CROP_VIEW_MODEL: ViewModelDefinition = ViewModelDefinition(2)
        @JvmField val WIZARD_VIEW_MODEL: ViewModelDefinition = ViewModelDefinition(3)
        @JvmField val FILTER_VIEW_MODEL: ViewModelDefinition = ViewModelDefinition(4)
        @JvmField val SKY_WIZARD_VIEW_MODEL: ViewModelDefinition = ViewModelDefinition(5)
        @JvmField val TOOL_VIEW_MODEL: ViewModelDefinition = ViewModelDefinition(6)
        @JvmField val PROFILE_PHOTO_VIEW_MODEL: ViewModelDefinition = ViewModelDefinition(7)
        /**
         * PICKER_FACTORY (index 8) and TEXT_FACTORY (index 11) build ImageProcessor and SnapLoader
         * rather than view model types.
         */
        @JvmField val PICKER_FACTORY: ViewModelDefinition = ViewModelDefinition(8)
        @JvmField val HOME_ENTRY_VIEW_MODEL: ViewModelDefinition = ViewModelDefinition(9)
        @JvmField val NO_DEPENDENCY_VIEW_MODEL: ViewModelDefinition = ViewModelDefinition(10)
        @JvmField val TEXT_FACTORY: ViewModelDefinition = ViewModelDefinition(11)
        @JvmField val TEXT_VIEW_MODEL: ViewModelDefinition = ViewModelDefinition(12)
        @JvmField val TEXT_SUMMARY_VIEW_MODEL: ViewModelDefinition = ViewModelDefinition(13)
        @JvmField val SNAP_BG_REMOVE_BG_VIEW_MODEL: ViewModelDefinition = ViewModelDefinition(14)
        @JvmField val HOME_LIST_VIEW_MODEL: ViewModelDefinition = ViewModelDefinition(15)
        @JvmField val TEMPLATE_CATEGORY_VIEW_MODEL: ViewModelDefinition = ViewModelDefinition(16)
        @JvmField val USER_VIEW_MODEL: ViewModelDefinition = ViewModelDefinition(17)
        @JvmField val CONTENT_LIST_VIEW_MODEL: ViewModelDefinition = ViewModelDefinition(18)
        @JvmField val PREMIUM_VIEW_MODEL: ViewModelDefinition = ViewModelDefinition(19)
        @JvmField val FEATURE_VIEW_MODEL: ViewModelDefinition = ViewModelDefinition(20)
        @JvmField val GRAPHIC_VIEW_MODEL: ViewModelDefinition = ViewModelDefinition(21)
        @JvmField val COLLECTION_VIEW_MODEL: ViewModelDefinition = ViewModelDefinition(22)
        @JvmField val STOCK_VIEW_MODEL: ViewModelDefinition = ViewModelDefinition(23)
        @JvmField val BACKGROUND_GENERATION_VIEW_MODEL: ViewModelDefinition = ViewModelDefinition(24)
        @JvmField val CONTENT_VIEW_MODEL: ViewModelDefinition = ViewModelDefinition(25)
        @JvmField val GALLERY_VIEW_MODEL: ViewModelDefinition = ViewModelDefinition(26)
        @JvmField val ENHANCE_IMAGE_VIEW_MODEL: ViewModelDefinition = ViewModelDefinition(27)
        @JvmField val WORKSPACE_VIEW_MODEL: ViewModelDefinition = ViewModelDefinition(28)
        /**
         * Index 29 has no branch of its own. It reaches else, so DEFAULT_VIEW_MODEL builds
         * PassportRenderViewModel, and adding a case for 29 would change what this constant
         * produces.
         */
        @JvmField val DEFAULT_VIEW_MODEL: ViewModelDefinition = ViewModelDefinition(29)
    }
}
