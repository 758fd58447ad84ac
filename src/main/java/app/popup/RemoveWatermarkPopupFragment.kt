/*
 * Wires three buttons to RemoveWatermarkClickListener with an index: 0 close, 1 premium, 2 watch
 * an ad. A watched ad reaches onResult through RemoveWatermarkAdCallback.
 */
package app.popup

import ads.AdManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R
import org.koin.android.ext.android.inject

/**
 * Offers to remove the watermark of a free user's result: go premium, or watch an ad
 * (RemoveWatermarkClickListener). [onResult] hears whether the watermark was removed.
 */
class RemoveWatermarkPopupFragment : DialogFragment() {
    /**
     * Koin's inject resolves the AdManager lazily, on the first read of value, not when the
     * fragment is built.
     */
    @JvmField val adManager: Lazy<AdManager> = inject()
    /**
     * Set by the caller before show(); RemoveWatermarkAdCallback calls it with true after a
     * watched ad.
     */
    @JvmField var onResult: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_remove_watermark, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_close)!!.setOnClickListener(RemoveWatermarkClickListener(this, 0))
        view.findViewById<View>(R.id.btn_pro)!!.setOnClickListener(RemoveWatermarkClickListener(this, 1))
        view.findViewById<View>(R.id.btn_ads)!!.setOnClickListener(RemoveWatermarkClickListener(this, 2))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
