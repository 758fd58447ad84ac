/*
 * Draws the passport maker's home screen in Compose: a back button, a heading, a country card that
 * opens a drop-down of countries, and a Next button. The view model's templates and
 * selectedCountry flows drive the screen. The card can be tapped only once templates is non-empty,
 * and Next is enabled only once a country is selected. Picking a country calls selectCountry on
 * the view model, and the new value comes back through selectedCountry to redraw the card. Next
 * logs an analytics event and then navigates to the templates route.
 */
package to

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import analytics.AppAnalyticsTracker
import android.os.Bundle
import app.norvitra.HomeCountryLogger
import app.norvitra.HomepageLaunchLogger
import app.ui.util.UiHelpers
import ixvelio.app.remove.R
import ixvelio.app.remove.norvitra.data.PassportTemplate
import kotlinx.coroutines.CoroutineScope
import passporthome.PassportHomeViewModel

/** The passport maker's template list route (common.PassportTemplateScreen). */
const val PASSPORT_TEMPLATES_ROUTE = "templates"

/** A country as the pickers show it: its flag, then its name. */
fun countryLabel(country: String): String = UiHelpers.countryNameToFlagEmoji(country) + "   " + country

/**
 * The passport maker's home: the user picks a country (preselected from the device's), then Next
 * opens its templates through [navigate]. [onSelect], [onClose] and [onPickImage] are the screen's
 * other ways out (a template, closing, the image picker); [onBack] goes back.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
@Composable
fun PassportHomeScreen(
    viewModel: PassportHomeViewModel,
    navigate: (String) -> Unit,
    onSelect: (PassportTemplate) -> Unit,
    onClose: () -> Unit,
    onPickImage: () -> Unit,
    onBack: () -> Unit,
) {
    // The key is Unit, so this effect starts once when the screen enters composition and is not
    // restarted by recompositions.
    LaunchedEffect(Unit, HomepageLaunchLogger(2, null) as suspend CoroutineScope.() -> Unit)
    val templates by viewModel.templates.collectAsState()
    val country by viewModel.selectedCountry.collectAsState()
    // Whether the drop-down is open; remember keeps the value across recompositions, and both the
    // menu's dismissal and each item's click set it back to false.
    var picking by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Row {
            IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
        }
        Text(stringResource(R.string.home_all_tool_passport_maker), style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(R.string.passport_home_country))
        Box {
            // The menu's entries come from viewModel.countries(), but opening the menu is gated on
            // templates, so the card ignores taps until the template list is non-empty.
            OutlinedCard(Modifier.fillMaxWidth().clickable(enabled = templates.isNotEmpty()) { picking = true }) {
                // With no country selected yet, country is null and the card shows an empty label
                // instead of a flag and name.
                Text(country?.let(::countryLabel).orEmpty(), Modifier.padding(16.dp))
            }
            DropdownMenu(expanded = picking, onDismissRequest = { picking = false }) {
                // This effect lives inside the menu's content, so it starts when the open menu
                // enters composition rather than when the screen does.
                LaunchedEffect(Unit, HomeCountryLogger(2, null) as suspend CoroutineScope.() -> Unit)
                viewModel.countries().forEach { name ->
                    DropdownMenuItem(text = { Text(countryLabel(name)) }, onClick = {
                        viewModel.selectCountry(name)
                        picking = false
                    })
                }
            }
        }
        // The event is logged before navigate runs, so it is recorded even if navigation leaves
        // this screen at once.
        Button(
            onClick = {
                AppAnalyticsTracker.analytics().logEvent("PASSPORT_MAKER_HOME_COUNTRY_CLICK_NEXT", Bundle())
                navigate(PASSPORT_TEMPLATES_ROUTE)
            },
            enabled = country != null,
            modifier = Modifier.fillMaxWidth(),
        ) { Text(stringResource(R.string.passport_home_next)) }
    }
}
