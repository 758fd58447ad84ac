/*
 * Shows the full plan list in a bottom sheet built with Compose. It reads and writes the
 * activity-scoped PremiumPlanViewModel, so a plan picked here lands in the same uiState that other
 * users of that view model see. Buying starts the store flow and closes the sheet at once.
 */
package xs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ixvelio.app.remove.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The plans in a bottom sheet over the premium screen; buying closes the sheet. */
class PlanBottomSheet : BottomSheetDialogFragment() {
    /**
     * Scoped to the hosting activity, so every fragment of that activity using activityViewModel
     * gets this same instance and its uiState.
     */
    private val viewModel: PremiumPlanViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Recomposes the sheet on each uiState change, so the selection and the button's
                // enabled state follow it.
                val state by viewModel.uiState.collectAsState()
                Column(Modifier.padding(20.dp)) {
                    PlanList(state.plans, state.selectedPlan, viewModel::selectPlan)
                    // purchase runs first and the sheet closes without waiting for the store's
                    // answer. A failure is only recorded in uiState.purchaseFailed.
                    // dismissAllowingStateLoss still closes the sheet when the activity's state is
                    // already saved.
                    Button(
                        onClick = {
                            viewModel.purchase(requireActivity())
                            dismissAllowingStateLoss()
                        },
                        enabled = state.selectedPlan != null,
                        modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                    ) {
                        Text(stringResource(R.string.premium_plan_buy))
                    }
                }
            }
        }
}
