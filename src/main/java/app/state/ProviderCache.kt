/*
 * Parameter list seeded with a copy of the supplier's values, or empty if either is null, that
 * also holds creation extras. SavedStateHandle lookups are built from those extras.
 */
package app.state

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import parameters.ParameterList
import kotlin.reflect.KClass

class ProviderCache(
    parameterSupplier: (() -> ParameterList?)?,
    provider: MutableCreationExtras,
) : ParameterList(parameterSupplier?.invoke()?._values?.toMutableList() ?: mutableListOf<Any?>()) {

    val provider: CreationExtras = provider

    override fun findFirst(clazz: KClass<*>): Any? {
        // Only an exact SavedStateHandle class takes this path; every other class uses the
        // inherited search.
        return if (clazz == SavedStateHandle::class) {
            provider.createSavedStateHandle()
        } else {
            super.findFirst(clazz)
        }
    }
}
