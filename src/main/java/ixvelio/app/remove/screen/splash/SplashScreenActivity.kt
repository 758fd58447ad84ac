/*
 * Serves as the launch screen. onCreate first closes the activity when it was started as a
 * launcher entry on top of a task that already exists. Otherwise it inflates the layout by hand,
 * checks that the three required child views exist, builds the binding, loads the background image
 * from assets, and starts four coroutines on the subscription view model. Two of them run in the
 * activity's scope and two in the view model's own scope. onResume starts a background service
 * while the "first_launch" preference is still true.
 */
package ixvelio.app.remove.screen.splash

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings

import coil.load

import databinding.SplashScreenBinding

import extensions.launchInActivityScope

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import prefs.PrefUtils

import ixvelio.app.remove.R
import ixvelio.app.remove.customview.ProgressView
import ixvelio.app.remove.util.AliveMonitorService

import app.subscription.SubscriptionViewModel

import storage.AppPreferences

import timber.log.Timber

class SplashScreenActivity : AppCompatActivity() {

    lateinit var binding: SplashScreenBinding
    private val viewModel: SubscriptionViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the intent check finishes the activity, the activity returns before inflating, so
        // `binding` is never assigned on this path. Android also skips onResume after finish() is
        // called inside onCreate, so the service is not started either.
        if (onIntentReceived()) return

        val view = layoutInflater.inflate(R.layout.activity_splash_screen, null, false)
        // `missingId` always holds the ID currently being looked up, so the exception names the
        // first absent view. For example, if background is found but loading_progress is not, it
        // reports loading_progress.
        var missingId = R.id.background
        val background = ViewBindings.findChildViewById<ImageView>(view, R.id.background)
        if (background != null) {
            missingId = R.id.loading_progress
            val loadingProgress = ViewBindings.findChildViewById<ProgressView>(view, R.id.loading_progress)
            if (loadingProgress != null) {
                missingId = R.id.vAppName
                val appName = ViewBindings.findChildViewById<LinearLayout>(view, R.id.vAppName)
                if (appName != null) {
                    binding = SplashScreenBinding(view as ConstraintLayout, background, loadingProgress, appName, 0)
                    setContentView(binding.root)
                    val backgroundView = binding.background as ImageView
                    backgroundView.load("file:///android_asset/images/home_bg.webp")
                    // The two activity-scope coroutines run at the same time as each other and are
                    // not ordered against the two view-model launches below.
                    launchInActivityScope { viewModel.loadRemoteConfig() }
                    launchInActivityScope { viewModel.progressUpdate() }
                    val splashViewModel = viewModel
                    // These run in viewModelScope, so they keep going across configuration changes
                    // and end only when the view model is cleared.
                    splashViewModel.viewModelScope.launch { SubscriptionViewModel.syncPurchases() }
                    splashViewModel.viewModelScope.launch { splashViewModel.load(this@SplashScreenActivity) }
                    // Returning here is the only way past the throw below, because every missing
                    // view falls through to it.
                    return
                }
            }
        }
        // getResourceName gives the fully qualified "package:type/entry" form, which makes the
        // message name the exact view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        // If the preference has never been written, the default of true applies, so a fresh
        // install starts the service.
        if (PrefUtils.getBoolean(AppPreferences.get(), "first_launch", true)) {
            try {
                startService(Intent(this, AliveMonitorService::class.java))
            } catch (e: RuntimeException) {
                Timber.tag("LogService")
                Timber.e(null as Throwable?, "unable to start service")
            }
        }
    }

    // Closes a duplicate launcher instance started on top of an existing task
    private fun onIntentReceived(): Boolean {
        // All three conditions must hold. The activity is not the root of its task, the intent
        // carries the launcher category, and the action begins with "android.intent.action.MAIN".
        // A normal first launch is the task root and so continues.
        return if (!isTaskRoot
            && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && intent.action != null
            && intent.action?.startsWith(Intent.ACTION_MAIN) == true
        ) {
            finish()
            true
        } else {
            false
        }
    }

}
