/*
 * Keeps the picked rating and mirrors it on five star views. Every control sends its click to
 * RateAppClickListener with an index: 0 close, 1 later, 2 submit, and 3 to 7 for stars one to
 * five.
 */
package app.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R

/**
 * Asks for a rating of one to five stars. Submitting five stars opens the store page; fewer open a
 * support e-mail (RateAppClickListener).
 */
class RateAppPopupFragment : DialogFragment() {
    /** The stars picked, 0 while none is. */
    @JvmField var rating = 0
    @JvmField var onCloseCallback: (() -> Unit)? = null
    @JvmField var onSubmitCallback: (() -> Unit)? = null
    private val stars = ArrayList<ImageView>()

    /**
     * Stars below index rating are opaque and the rest are at 30% alpha; for example, rating 3
     * lights indexes 0 to 2. A rating above 5 lights all five stars, and 0 or less lights none.
     */
    fun setRating(rating: Int) {
        this.rating = rating
        stars.forEachIndexed { index, star -> star.alpha = if (index < rating) 1f else 0.3f }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_rate_app, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btn_close)!!.setOnClickListener(RateAppClickListener(this, 0))
        view.findViewById<View>(R.id.btn_later)!!.setOnClickListener(RateAppClickListener(this, 1))
        view.findViewById<View>(R.id.btn_submit)!!.setOnClickListener(RateAppClickListener(this, 2))
        // Cleared first because onViewCreated runs again for each new view, and the old star views
        // would otherwise stay in the list.
        stars.clear()
        listOf(R.id.star_1, R.id.star_2, R.id.star_3, R.id.star_4, R.id.star_5).forEachIndexed { index, id ->
            val star = view.findViewById<ImageView>(id)!!
            stars += star
            star.setOnClickListener(RateAppClickListener(this, 3 + index))
        }
        // Re-applies a rating set before the view existed, since setRating then had no stars to
        // update.
        setRating(rating)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
