/*
 * Gathers constructors that build screen view models, plus one undo/redo holder, from a Koin
 * scope. Each entry is a ViewModelFactory lambda that pulls its constructor arguments out of the
 * given scope by type. Every dependency must already be defined in that scope, or resolution fails
 * when the object is created. No entry reads the ParametersHolder, so parameters passed to create
 * are ignored. The one link between entries is that the editor preview view model resolves the
 * UndoRedoStacks that exportViewModelFactory produces from the same scope.
 */
package app.di.viewmodel

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ai.skin.AiSkinViewModel

import conversion.ConversionViewModel
import conversion.PickerViewModel

import app.crop.CropViewModel

import app.editorpreview.EditorPreviewViewModel
import app.editorpreview.UndoRedoStacks

import ms.EnhanceImageViewModel

import app.home.HomeViewModel

import app.remove.support.PaywallViewModel

import xs.PremiumPlanViewModel

import preview.ExportViewModel
import preview.PreviewViewModel

import purchase.PurchaseViewModel

import app.removeobject.RemoveObjectViewModel

import signin.ui.SignInViewModel

import ixvelio.app.remove.screen.picker.ImagePickerViewModel
import ixvelio.app.remove.screen.preview.addtext.TextEditorViewModel
import ixvelio.app.remove.screen.video.picker.VideoPickerViewModel

import text.TextViewModel

/**
 * Builds an instance from a Koin scope, resolving every constructor dependency from that scope.
 */
internal fun interface ViewModelFactory {
    /**
     * Returns a new object on each call. The return type is Any, so whoever registers a factory
     * must bind it to the concrete class built inside the lambda.
     */
    fun create(scope: Scope, params: ParametersHolder): Any

    /**
     * Each property holds one stateless factory. The class it builds is the one constructed inside
     * its lambda, not the one its property name suggests.
     */
    companion object {
        /**
         * scope.get(null, null) passes no qualifier and no parameters, so the first two arguments
         * are resolved only by their declared types. Swapping positional arguments would change
         * which types Koin looks up.
         */
        val mainViewModelFactory = ViewModelFactory { scope, _ ->
            HomeViewModel(
                scope.get(null, null),
                scope.get(null, null),
                context = scope.androidContext(),
                preferenceStore = scope.get(),
            )
        }
        /**
         * All four arguments are positional. The third is the Android context registered with
         * Koin, and androidContext() fails if none was registered.
         */
        val cutoutViewModelFactory = ViewModelFactory { scope, _ ->
            PaywallViewModel(
                scope.get(null, null),
                scope.get(null, null),
                scope.androidContext(),
                scope.get()
            )
        }

        val rangeViewModelFactory = ViewModelFactory { scope, _ ->
            ConversionViewModel(
                scope.get(null, null),
                scope.get(null, null),
                context = scope.androidContext(),
                preferenceStore = scope.get()
            )
        }

        val conversionViewModelFactory = ViewModelFactory { scope, _ ->
            PickerViewModel(
                scope.get(null, null),
                scope.get(null, null),
                context = scope.androidContext(),
                preferenceStore = scope.get()
            )
        }

        val pickerViewModelFactory = ViewModelFactory { scope, _ ->
            PreviewViewModel(
                scope.get(null, null),
                scope.get(null, null),
                context = scope.androidContext(),
                preferenceStore = scope.get()
            )
        }

        val previewViewModelFactory = ViewModelFactory { scope, _ ->
            ExportViewModel(
                scope.get(null, null),
                scope.get(null, null),
                context = scope.androidContext(),
                preferenceStore = scope.get(),
                repo = scope.get()
            )
        }

        /**
         * Needs nothing from the scope and returns a fresh, empty UndoRedoStacks on each call.
         * Whether consumers share one instance depends on how this factory is registered.
         */
        val exportViewModelFactory = ViewModelFactory { _, _ -> UndoRedoStacks() }

        /**
         * The historyStack get depends on a definition for UndoRedoStacks existing in this
         * scope.
         */
        val factoryBuilderFactory = ViewModelFactory { scope, _ ->
            EditorPreviewViewModel(
                scope.get(),
                scope.get(null, null),
                scope.get(null, null),
                context = scope.androidContext(),
                preferenceStore = scope.get(),
                historyStack = scope.get(),
                storeHolder = scope.get(),
                exportContext = scope.get(),
                localRepository = scope.get(),
                pickerDelegate = scope.get()
            )
        }
        val editorViewModelFactory = ViewModelFactory { scope, _ ->
            TextViewModel(
                scope.get(null, null),
                scope.get(null, null),
                context = scope.androidContext(),
                preferenceStore = scope.get()
            )
        }

        /**
         * Builds SignInViewModel from a single dependency resolved by type.
         */
        val textViewModelFactory = ViewModelFactory { scope, _ ->
            SignInViewModel(
                scope.get()
            )
        }

        val maskViewModelFactory = ViewModelFactory { scope, _ ->
            PurchaseViewModel(
                scope.get()
            )
        }

        /**
         * Builds RemoveObjectViewModel. Its undoHistory, imageScaler, exportContext and
         * remoteSource arguments are each resolved by type from this same scope.
         */
        val purchaseViewModelFactory = ViewModelFactory { scope, _ ->
            RemoveObjectViewModel(
                scope.get(null, null),
                scope.get(null, null),
                context2 = scope.androidContext(),
                remoteSource = scope.get(),
                exportContext = scope.get(),
                imageScaler = scope.get(),
                undoHistory = scope.get()
            )
        }

        val settingsViewModelFactory = ViewModelFactory { scope, _ ->
            CropViewModel(
                scope.get(null, null),
                scope.get(null, null),
                scope.androidContext(),
                scope.get()
            )
        }

        /**
         * Builds TextEditorViewModel from one dependency resolved by type.
         */
        val batchViewModelFactory = ViewModelFactory { scope, _ ->
            TextEditorViewModel(
                scope.get(),
            )
        }

        val addTextViewModelFactory = ViewModelFactory { scope, _ ->
            AiSkinViewModel(
                scope.get(null, null),
                scope.get(null, null),
                scope.androidContext(),
                scope.get()
            )
        }

        /**
         * Uses androidApplication() rather than androidContext(), so the scope needs the
         * Application object itself, not just a Context.
         */
        val onboardingViewModelFactory = ViewModelFactory { scope, _ ->
            PremiumPlanViewModel(
                scope.get(null, null),
                scope.get(null, null),
                context = scope.androidApplication(),
                preferenceStore = scope.get()
            )
        }

        /**
         * Here context comes from a plain scope.get(), resolved by the parameter's type like the
         * other arguments, rather than through androidContext().
         */
        val videoPickerViewModelFactory = ViewModelFactory { scope, _ ->
            EnhanceImageViewModel(
                scope.get(null, null),
                scope.get(null, null),
                context = scope.get(),
                preferenceStore = scope.get(),
            )
        }

        /**
         * Every argument is named and resolved by its own type, so reordering these lines does not
         * change what is injected, unlike the positional factories.
         */
        val videoViewModelFactory = ViewModelFactory { scope, _ ->
            ImagePickerViewModel(
                mediaQueryHelper = scope.get(),
                subscriptionRepository = scope.get(),
                bitmapLoader = scope.get(),
                context = scope.get(),
                preferenceStore = scope.get(),
                imageProcessor = scope.get()
            )
        }

        /**
         * All five arguments are positional and resolved by type, so their order must follow the
         * constructor of VideoPickerViewModel.
         */
        val mediaViewModelFactory = ViewModelFactory { scope, _ ->
            VideoPickerViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
            )
        }
    }
}
