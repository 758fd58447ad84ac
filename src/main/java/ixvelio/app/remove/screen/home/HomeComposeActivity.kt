/*
 * Draws the home screen in Compose from two HomeViewModel flows: uiState for the header, banners,
 * deal and service grid, and popupState for the onboarding survey. A local showTasks flag overlays
 * the enhanced-video task list and takes over the back button while it is open. Taps go to
 * HomeNavigator, which is created in onCreate before the base class runs, so the composables can
 * use it from their first frame. Drawing order inside the Box decides what covers what: grid
 * column, then survey, then task list.
 */
package ixvelio.app.remove.screen.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.editor2.BaseActivity
import app.enhance.BellaZoViewModel
import app.home.HomeNavigator
import app.home.HomeViewModel
import app.media.editor.BitmapLoader
import app.ui.helpers.ServiceListScreen
import app.ui.util.UiHelpers
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem
import ixvelio.app.remove.screen.setting.SettingActivity
import json.types.RemoveService
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.BellaZoScreens
import xs.PremiumScreenMode

/**
 * The home screen: the settings entry, the top banners, the service grid (tier 1 first), the pro
 * badge, the limited deal for free users, the enhanced-video task list and, once, the onboarding
 * survey. A service opens its picker, a banner its link, through HomeNavigator.
 */
class HomeComposeActivity : BaseActivity() {
    private val homeViewModel: HomeViewModel by viewModel()

    /** Holds the enhanced-video task list ("view later" in the upload dialog leads home); built when first shown. */
    private val bellaZoViewModel: BellaZoViewModel by viewModel()

    /** Read by LoadBitmapCoroutine. */
    @JvmField
    val bitmapLoaderState: Lazy<BitmapLoader> = inject()

    // Built in onCreate: its result launcher must be registered before the screen starts.
    private lateinit var navigator: HomeNavigator

    /**
     * The base activity reaches the home view model through this override.
     */
    override fun getViewModel(): HomeViewModel = homeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // The navigator is assigned before super.onCreate, so it exists before the base activity's
        // setup and before any composable calls it.
        navigator = HomeNavigator(this, homeViewModel)
        super.onCreate(savedInstanceState)
        // Loading starts before setContent, and the screen redraws as the collected flows change.
        homeViewModel.load()
        setContent { HomeScreen() }
    }

    @Composable
    private fun HomeScreen() {
        val state by homeViewModel.uiState.collectAsState()
        val onboarding by homeViewModel.popupState.collectAsState()
        // The flag is held with remember, not rememberSaveable, so the task list closes again
        // after a configuration change.
        var showTasks by remember { mutableStateOf(false) }
        // Enabled only while the task list is open, so back closes the list instead of leaving
        // home.
        BackHandler(showTasks) { showTasks = false }
        Box(Modifier.fillMaxSize().systemBarsPadding()) {
            Column(Modifier.fillMaxSize()) {
                Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.app_name), Modifier.weight(1f), fontSize = 24.sp, fontWeight = FontWeight.Bold)
                    Text(stringResource(R.string.video_enhancer_tasks_title), Modifier.clickable { showTasks = true }.padding(end = 12.dp))
                    // The PRO shortcut shows only to users who are not pro.
                    if (!state.isProUser) {
                        Text(
                            "PRO", Modifier.clickable { navigator.openPremiumPlan(PremiumScreenMode.NORMAL) },
                            color = Color(0xFFFF9800), fontWeight = FontWeight.Bold
                        )
                    }
                    Icon(
                        Icons.Default.Settings, stringResource(R.string.setting_title),
                        Modifier.padding(start = 12.dp).clickable { startActivity(Intent(this@HomeComposeActivity, SettingActivity::class.java)) }
                    )
                }
                // The cast is not checked at runtime, so each element is treated as a
                // HomeServiceUseCaseItem only when it is read.
                @Suppress("UNCHECKED_CAST")
                val banners = state.homeBanners as List<HomeServiceUseCaseItem>
                LazyRow(Modifier.fillMaxWidth(), contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(banners.size) { index ->
                        val banner = banners[index]
                        // A banner with no title shows empty text, and one with no deep link does
                        // nothing when tapped.
                        Text(
                            banner.title ?: "", Modifier.background(Color(0xFF2871FF), RoundedCornerShape(12.dp))
                                .clickable { banner.deepLink?.let(navigator::openDeepLink) }.padding(16.dp),
                            color = Color.White, fontWeight = FontWeight.Bold
                        )
                    }
                }
                // The deal banner shows only when the view model says a deal is available.
                // Dismissing it goes back to the view model, which decides whether it stays
                // hidden.
                if (state.isLimitedDealAvailable) {
                    UiHelpers.LimitedDealBanner(
                        state.limitedDeal,
                        onDismissRequest = homeViewModel::dismissLimitedDeal,
                        onSubscribeClick = { navigator.openPremiumPlan(PremiumScreenMode.LIMITED_DEAL) }
                    )
                }
                // Tier 1 services come first, followed by tier 2. With three columns, five tier 1
                // services fill row one and two cells of row two.
                @Suppress("UNCHECKED_CAST")
                val services = (state.homeTier1Services + state.homeTier2Services) as List<RemoveService>
                LazyVerticalGrid(
                    GridCells.Fixed(3), Modifier.fillMaxSize().padding(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Items are keyed by service id, so ids must be unique across both tiers
                    // because the grid rejects duplicate keys.
                    items(services, key = { it.id }) { service ->
                        ServiceTile(service) { navigator.selectService(service.id) }
                    }
                }
            }
            if (onboarding.isOnboardingVisible) {
                // The survey is marked as shown whatever the answer, and an empty answer just
                // closes it without opening a service.
                ServiceListScreen(onNext = { answer ->
                    homeViewModel.markOnboardingShown()
                    if (answer.isNotEmpty()) navigator.selectService(answer)
                })
            }
            // Drawn last in the Box, so it covers the grid and the survey. The task view model is
            // created by its delegate the first time this line reads it.
            if (showTasks) Surface(Modifier.fillMaxSize()) { BellaZoScreens.BellaZoScreen(bellaZoViewModel) }
        }
    }

    @Composable
    private fun ServiceTile(service: RemoveService, onClick: () -> Unit) {
        Column(Modifier.clickable(onClick = onClick).padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // The icon has no content description because the title text below it already names
            // the service.
            Image(painterResource(service.iconResId), contentDescription = null, Modifier.size(40.dp))
            Text(stringResource(service.titleResId), Modifier.padding(top = 4.dp), fontSize = 13.sp, textAlign = TextAlign.Center)
        }
    }

    companion object {
        /** Back to home, on top of a fresh task when called from outside a screen. */
        @JvmStatic
        fun start(context: Context) {
            // CLEAR_TOP brings an existing home instance forward and closes the activities above
            // it. NEW_TASK is needed when the context is not an activity.
            context.startActivity(
                Intent(context, HomeComposeActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
