/*
 * Lets a lazy delegate create one of five Koin-provided view models for an activity, picked by the
 * index given at construction. Each call reads the activity's ViewModelStore, default creation
 * extras and Koin scope, then resolves the chosen class through them.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel

import cutout.CutoutEditorViewModel

import editor.EditorToolsViewModel
import editor.EditorViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

import output.OutputViewModel

/**
 * Resolves a Koin view model for the given activity.
 * @param activity The ComponentActivity to obtain ViewModels from.
 * @param i The index of the ViewModel to resolve:
 *   - 0: BackgroundGenerationViewModel
 *   - 1: CutoutEditorViewModel
 *   - 2: EditorViewModel
 *   - 3: EditorToolsViewModel
 *   - else: OutputViewModel
 */
internal class ViewModelLazyInitializer(
    private val activity: ComponentActivity,
    private val i : Int
) : Function0<ViewModel> {
    /**
     * Call only once the activity is attached to its Application, since ComponentActivity's
     * viewModelStore getter throws before then.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        val viewModelStore = activity.viewModelStore
        val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // Any index outside 0 to 3, negatives included, resolves OutputViewModel; the result is
        // typed only as ViewModel, so callers cast it to the class their index selects.
        return when(i) {
            // Resolving through the activity's store means a repeat call for the same class gets
            // the instance already kept there rather than a new one.
            0 -> resolveViewModel(
                BackgroundGenerationViewModel::class,
                viewModelStore,
                extras = defaultViewModelCreationExtras,
                scope = scope
            )
            1 -> resolveViewModel(
                CutoutEditorViewModel::class,
                viewModelStore,
                extras = defaultViewModelCreationExtras,
                scope = scope
            )
            2 -> resolveViewModel(
                EditorViewModel::class,
                viewModelStore,
                extras = defaultViewModelCreationExtras,
                scope = scope
            )
            3 -> resolveViewModel(
                EditorToolsViewModel::class,
                viewModelStore,
                extras = defaultViewModelCreationExtras,
                scope = scope
            )
            else -> resolveViewModel(
                OutputViewModel::class,
                viewModelStore,
                extras = defaultViewModelCreationExtras,
                scope = scope
            )
        }
    }
}
