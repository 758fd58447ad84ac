package app.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.launch

/**
 * The screens' loading dialog: a spinner and a title. Several titles ("dialog_title") take turns
 * every 1.5 s. [flag] lets the user dismiss it.
 */
class LoadingDialogFragment2 : DialogFragment() {
    @JvmField val titleDelegate = ArgumentDelegate<String>("loading_title")
    @JvmField val flagDelegate = ArgumentDelegate<Boolean>("loading_flag")
    var title: String? by titleDelegate
    var flag: Boolean? by flagDelegate

    private var binding: LoadingDialogBinding? = null

    fun getBinding(): LoadingDialogBinding = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = flag == true
        return LoadingDialogBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titles = arguments?.getStringArrayList("dialog_title") ?: listOfNotNull(title?.takeIf { it.isNotEmpty() })
        getBinding().loadingText.text = titles.firstOrNull() ?: ""
        if (titles.size > 1) viewLifecycleOwner.lifecycleScope.launch { cycleText(titles) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** A fragment property kept in the fragment's arguments, so it survives recreation. */
    class ArgumentDelegate<T>(private val key: String) : ReadWriteProperty<Fragment, T?> {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T? = thisRef.arguments?.get(key) as T?

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
            (thisRef.arguments ?: Bundle().also { thisRef.arguments = it }).putAll(bundleOf(key to value))
        }
    }

    companion object {
        /** The title and flag properties, in that order, for callers that set them through the delegates. */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(LoadingDialogFragment2::title, LoadingDialogFragment2::flag)
    }
}
