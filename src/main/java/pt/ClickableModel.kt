package pt

import android.view.View

/** A list model that forwards a click on its view to [onClickListener] (SwitchingLambda's default case). */
interface ClickableModel {
    val onClickListener: View.OnClickListener?
}
