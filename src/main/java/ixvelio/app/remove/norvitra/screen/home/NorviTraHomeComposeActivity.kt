/*
 * Hosts the passport home flow as a two-route Compose graph, one route for home and one for the
 * template list, both driven by one PassportHomeViewModel that loads templates on the IO
 * dispatcher and emits each selection through selectedTemplate. The collector of selectedTemplate
 * stores the choice in template and then hands it one image. That image is either an image Uri
 * that came in with the launching or a new intent, held in pendingUri and used at most once, or
 * one the user picks in the system gallery. The image and the template go to the remove-background
 * activity, and its result is handled by HomeActivityResultHandler with kind 0. A template must be
 * set before any image can go on, because openRemoveBackground does nothing while template is
 * null.
 */
package ixvelio.app.remove.norvitra.screen.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import ads.consent.AdsGate
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.android.inject
import to.PASSPORT_TEMPLATES_ROUTE
import app.editor2.BaseActivity
import app.norvitra.HomeActivityResultHandler
import app.norvitra.PassportHomeStateObserver
import base.BaseViewModel
import common.PassportTemplateScreen
import common.getImageUri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import passporthome.PassportHomeViewModel
import prefs.AppPrefs
import ixvelio.app.remove.R
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.norvitra.data.PassportTemplate
import ixvelio.app.remove.norvitra.screen.removebg.NorviTraRemoveBackgroundActivity
import ixvelio.app.remove.screen.picker.PermissionChecker
import to.PassportHomeScreen
import to.setStatusBarColor
import utils.makeStatusBarTransparent

class NorviTraHomeComposeActivity : BaseActivity() {

    /**
     * Shared by both routes: the screens read it, and their template callbacks call
     * selectTemplate, which feeds the selectedTemplate flow collected in onCreate.
     */
    private val homeViewModel: PassportHomeViewModel by viewModel()

    /** The ads the home screen preloads (PassportHomeStateObserver). */
    @JvmField
    val uiState: Lazy<AdsGate> = inject()

    private val picker = PermissionChecker(this)

    // Uri handed over by the launching intent, consumed once a template is chosen
    private var pendingUri: Uri? = null

    /**
     * Written only by onTemplateLoaded; while it is null, openRemoveBackground returns at once and
     * a picked image is dropped.
     */
    @JvmField
    var template: PassportTemplate? = null

    /** The cut-out photo opens the passport editor (HomeActivityResultHandler, kind 0). */
    private val removeBgLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), HomeActivityResultHandler(this, 0)
        )

    /**
     * Handles the gallery result: only RESULT_OK with a non-null data Uri goes on, so a cancelled
     * or empty pick does nothing.
     */
    @JvmField
    val pickImageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                data?.data?.let { uri ->
                    picker.requestPermissions({
                        openRemoveBackground(uri)
                    }, false)
                }
            }
        }

    override fun getViewModel(): BaseViewModel = homeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            // Keyed on Unit, the observer block runs once when the content enters composition and
            // is not restarted on recomposition.
            LaunchedEffect(Unit, PassportHomeStateObserver(this, null) as suspend CoroutineScope.() -> Unit)
            // Starts on "home"; the template list is reached through the navigate callback that
            // HomeScreen passes down.
            NavHost(navController, "home") {
                composable("home") { HomeScreen(this@NorviTraHomeComposeActivity, navController) }
                composable(PASSPORT_TEMPLATES_ROUTE) { ContentScreen(this@NorviTraHomeComposeActivity, navController) }
            }
        }
        makeStatusBarTransparent(this)
        val viewModel = homeViewModel
        viewModel.showLoading(false)
        // Loading runs in viewModelScope, so it is tied to the view model's lifetime and not to
        // this activity instance.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.loadTemplates()
        }

        // Parsed after the content is set; the Uri waits in pendingUri until a template is
        // selected.
        loadUriFromIntent(intent)

        lifecycleScope.launch {
            viewModel.selectedTemplate.collect { selected ->
                onTemplateLoaded(this@NorviTraHomeComposeActivity, selected)
            }
        }
    }

    /**
     * Prefers the Uri from getImageUri and then strips the "uri" extra from the intent. Otherwise
     * it falls back to the "uri" query parameter of the intent's data, parsed as a Uri. With
     * neither, pendingUri becomes null, which also drops an earlier pending Uri.
     */
    fun loadUriFromIntent(intent: Intent?) {
        val uri: Uri?
        val extraUri = if (intent != null) getImageUri(intent) else null
        if (intent != null && extraUri != null) {
            intent.removeExtra("uri")
            uri = extraUri
        } else {
            // The fallback reads the "uri" query parameter from the intent passed in.
            uri = intent?.data?.getQueryParameter("uri")?.let { Uri.parse(it) }
        }

        pendingUri = uri
    }

    @Composable
    fun HomeScreen(
        activity: NorviTraHomeComposeActivity,
        navController: NavHostController
    ) {
        makeStatusBarTransparent(activity)

        PassportHomeScreen(
            activity.homeViewModel,
            { route -> navController.navigate(route) },
            { selected -> activity.homeViewModel.selectTemplate(selected) },
            { activity.finish() },
            {
                // Opens the system picker for any image type; the answer arrives in
                // pickImageLauncher.
                activity.pickImageLauncher.launch(Intent(Intent.ACTION_PICK).setType("image/*"))
            },
            { activity.onBackPressedDispatcher.onBackPressed() }
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A newer intent replaces any pending Uri, and it is used only at the next template
        // selection.
        loadUriFromIntent(intent)
    }

    override fun onDestroy() {
        // Runs on every destroy, recreation included, since isFinishing is not checked.
        AppPrefs.putBoolean(IxveLioApplication.appContext, "first_launch", false)
        super.onDestroy()
    }

    fun openRemoveBackground(imageUri: Uri?) {
        val templateValue = template ?: return
        val intent =
            Intent(this, NorviTraRemoveBackgroundActivity::class.java).putExtra(
                "template",
                templateValue
            )
        // The image travels as the intent's data, where the remove-background screen reads it; a
        // null Uri makes that screen show its failed state.
        intent.data = imageUri

        removeBgLauncher.launch(intent)
    }

    @Composable
    fun ContentScreen(
        activity: NorviTraHomeComposeActivity,
        navController: NavHostController
    ) {
        setStatusBarColor(activity, R.color.white, true)
        PassportTemplateScreen(
            activity.homeViewModel,
            navController,
            { selected -> activity.homeViewModel.selectTemplate(selected) }
        )
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0

        /**
         * Example: an intent brought Uri A and the user picks template T. Then template becomes T,
         * pendingUri becomes null and A goes to remove-background. A second selection finds no
         * pending Uri and opens the gallery instead.
         */
        fun onTemplateLoaded(
            activity: NorviTraHomeComposeActivity,
            template: PassportTemplate
        ) {
            activity.template = template
            val uri = activity.pendingUri

            if (uri != null) {
                // Cleared before the permission request, so the incoming Uri is consumed exactly
                // once even if that request does not go on.
                activity.pendingUri = null

                activity.picker.requestPermissions({
                    activity.openRemoveBackground(uri)
                }, false)
                return
            }

            activity.picker.requestPermissions({
                activity.pickImageLauncher.launch(Intent(Intent.ACTION_PICK).setType("image/*"))
            }, false)
        }
    }
}
