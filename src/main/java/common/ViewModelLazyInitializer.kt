package common

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import editor.EditorViewModel
import insertlayer.CollectionViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

/**
 * Resolves a Koin view model for [fragment], kept by the owner [owner] gives (the fragment or its
 * activity): [index] 20 is the layer editor's EditorViewModel, 21 the collection panel's.
 */
class ViewModelLazyInitializer(
    private val fragment: Fragment,
    private val owner: () -> Any,
    private val index: Int,
) : () -> ViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        val store = owner() as ViewModelStoreOwner
        val type = if (index == 20) EditorViewModel::class else CollectionViewModel::class
        val extras = (store as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: androidx.lifecycle.viewmodel.CreationExtras.Empty
        return resolveViewModel(type, store.viewModelStore, extras = extras, scope = fragment.getKoinScope())
    }
}
