package purchase

import androidx.lifecycle.ViewModel

/**
 * The view model built by app.di.viewmodel.ViewModelFactory.maskViewModelFactory. No screen uses
 * it; its callers name no type for [dependency].
 */
class PurchaseViewModel(dependency: Any) : ViewModel()
