/*
 * A centred dialog with no title bar. Its three buttons all send their click to
 * ShareAppPopupClickListener with an index: 0 close, 1 share, 2 later.
 */
package app.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R

/** Invites the user to share the app through the system share sheet (ShareAppPopupClickListener). */
class ShareAppPopupFragment : DialogFragment() {
    /**
     * The style is set in onCreate, before the dialog is built, so CenterDialog applies to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_share_app, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_close)!!.setOnClickListener(ShareAppPopupClickListener(this, 0))
        view.findViewById<View>(R.id.btn_share)!!.setOnClickListener(ShareAppPopupClickListener(this, 1))
        view.findViewById<View>(R.id.btn_later)!!.setOnClickListener(ShareAppPopupClickListener(this, 2))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
