/*
 * Lays out the premium screen from PremiumPlanViewModel's uiState. It shows a close button, the
 * title and the plans: all of them, or in POPUP mode just the chosen one with a link to
 * PlanBottomSheet. Below come the failure and success notes and a buy button. Taps go back to the
 * view model through selectPlan and purchase, and PlanList draws the plan rows for both this
 * screen and the sheet.
 */
package xs

import android.app.Activity
import androidx.activity.ComponentActivity
import app.dispatch.SwitchingLambda
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import billing.BillingPlan
import ixvelio.app.remove.R

/** The premium screen: the plans to pick from, the buy button, and why a purchase failed. */
@Composable
fun PremiumPlanScreen(viewModel: PremiumPlanViewModel) {
    val state by viewModel.uiState.collectAsState()
    // The composition must sit in an Activity context; any other context makes this cast throw.
    val activity = LocalContext.current as Activity
    Column(
        Modifier.fillMaxSize().background(Color.White).systemBarsPadding().padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // A subscribed user simply goes back. Before any subscription state exists, a default
        // SubscriptionState is passed on.
        IconButton(onClick = {
            // Closing unpaid ends the premium flow (SwitchingLambda case 26: home first when asked for).
            val subscription = state.subscriptionState ?: SubscriptionState()
            if (subscription.isSubscribed) (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
            else SwitchingLambda(activity, 26).invoke(subscription)
        }) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }
        Text(stringResource(R.string.premium_plan_title), fontSize = 26.sp, fontWeight = FontWeight.Bold)
        // With no configured plans, loadPlans leaves selectedPlan null (unless one was chosen
        // before), so the buy button stays disabled.
        if (state.plans.isEmpty()) {
            Text(stringResource(R.string.premium_plan_no_plans), color = Color.Gray)
        }
        // In POPUP mode, listOfNotNull gives a single row, or none while no plan is selected.
        if (state.screenMode == PremiumScreenMode.POPUP) {
            // The popup shows the chosen plan; the others are in the plan sheet.
            PlanList(listOfNotNull(state.selectedPlan), state.selectedPlan, viewModel::selectPlan)
            // Only a FragmentActivity can host the sheet; with any other activity the tap does
            // nothing.
            TextButton(onClick = { (activity as? FragmentActivity)?.let { PlanBottomSheet().show(it.supportFragmentManager, "PlanBottomSheet") } }) {
                Text(stringResource(R.string.premium_plan_all_plans))
            }
        } else {
            PlanList(state.plans, state.selectedPlan, viewModel::selectPlan)
        }
        // Takes the leftover height, pushing the notes and the buy button to the bottom.
        Spacer(Modifier.weight(1f))
        // Set by a failed launch or store answer; cleared by selectPlan or a later successful
        // purchase.
        if (state.purchaseFailed) {
            Text(stringResource(R.string.premium_plan_purchase_failed), color = Color(0xFFD32F2F))
        }
        // Shows once uiState holds a subscription state that reports premium.
        if (state.subscriptionState?.isPremium == true) {
            Text(stringResource(R.string.premium_plan_purchased), color = Color(0xFF2E7D32))
        }
        // Disabled until a plan is selected. purchase also fails at once while billing isn't ready
        // or the plan has no store details.
        Button(
            onClick = { viewModel.purchase(activity) },
            enabled = state.selectedPlan != null,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.premium_plan_buy))
        }
    }
}

/** The plans as a list of choices; the price shows once the store has given it. */
@Composable
fun PlanList(plans: List<BillingPlan>, selected: BillingPlan?, onSelect: (BillingPlan) -> Unit) {
    // Each row and its radio button call onSelect with that plan.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        plans.forEach { plan ->
            Row(
                Modifier.fillMaxWidth()
                    .background(Color(0xFFF1F3F8), RoundedCornerShape(12.dp))
                    .clickable { onSelect(plan) }
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Matched by productId rather than equality, because queryProductDetails replaces
                // plans with copies carrying store details.
                RadioButton(selected = plan.productId == selected?.productId, onClick = { onSelect(plan) })
                // Falls back to the product id when the plan gives no subscription type.
                Text(plan.subscriptionType() ?: plan.productId, Modifier.weight(1f), color = Color.Black)
                plan.price()?.let { Text(it, color = Color.Black, fontWeight = FontWeight.Bold) }
            }
        }
    }
}
