/*
 * A Compose screen that lists the templates of the country selected in PassportHomeViewModel. It
 * collects selectedCountry and templates as state, so the list recomposes whenever either one
 * emits. The list keeps only templates whose country equals the selection, so a null selection
 * matches only templates with a null country. Two logging effects run once, on first composition,
 * and the back button pops the navigation stack.
 */
package common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.norvitra.TemplateSelectCountryLogger
import app.norvitra.TemplateSelectLogger
import coil.compose.AsyncImage
import ixvelio.app.remove.R
import ixvelio.app.remove.norvitra.data.PassportTemplate
import kotlinx.coroutines.CoroutineScope
import passporthome.PassportHomeViewModel
import to.countryLabel

/** The photo sizes (templates) of the chosen country; a tap hands the template to [onSelect]. */
@Suppress("UNCHECKED_CAST")
@Composable
fun PassportTemplateScreen(
    viewModel: PassportHomeViewModel,
    navController: NavController,
    onSelect: (PassportTemplate) -> Unit,
) {
    // With the key Unit, the effect starts once when the screen enters composition and does not
    // restart on recomposition. The cast adapts the logger object to LaunchedEffect's block type.
    LaunchedEffect(Unit, TemplateSelectLogger(2, null) as suspend CoroutineScope.() -> Unit)
    LaunchedEffect(Unit, TemplateSelectCountryLogger(2, null) as suspend CoroutineScope.() -> Unit)
    // Reading these delegated values subscribes this composable, so a new country or template list
    // redraws the header and the list.
    val country by viewModel.selectedCountry.collectAsState()
    val templates by viewModel.templates.collectAsState()
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
            // The header stays empty while no country is selected.
            Text(country?.let(::countryLabel).orEmpty())
        }
        Text(stringResource(R.string.passport_template_title), style = MaterialTheme.typography.headlineSmall)
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The filter runs again on each recomposition of this scope. Items have no keys, so
            // they are identified by position.
            items(templates.filter { it.country == country }) { template ->
                OutlinedCard(Modifier.fillMaxWidth().clickable { onSelect(template) }) {
                    Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                        AsyncImage(template.thumbnailUrl, contentDescription = null, modifier = Modifier.size(48.dp))
                        Column(Modifier.padding(start = 12.dp)) {
                            Text(template.name)
                            // Width is the first format argument and height the second, both
                            // written without a trailing ".0" when they are whole numbers.
                            Text(stringResource(R.string.passport_size_mm, template.widthMm.size(), template.heightMm.size()))
                        }
                    }
                }
            }
        }
    }
}

/** 35.0 -> "35", 33.5 -> "33.5". */
private fun Float.size(): String = if (this % 1f == 0f) toInt().toString() else toString()
