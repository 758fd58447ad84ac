package com.google.android.material.textfield

import android.annotation.SuppressLint
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import coil.load
import ixvelio.app.remove.screen.aihair.AiHairActivity
import java.io.File

/**
 * The app's touch listeners (grouped by the shrinker under this name), by [kind]: 3 is the AI hair
 * compare button, which shows the photo while held and the result again on release.
 */
class h_2(private val target: Any, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val activity = target as AiHairActivity
        val pad = activity.binding.vSnapPad
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> pad.load(Uri.fromFile(File(activity.viewModel.state.value.originalPath)))
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> (pad.tag as? Uri)?.let { pad.load(it) }
        }
        return true
    }
}
