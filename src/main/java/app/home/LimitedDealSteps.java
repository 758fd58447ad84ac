/*
 * Holds two composable lambdas for the limited-deal steps, built once at class load with fixed
 * keys and StepContent bodies.
 */
package app.home;

import x0.ComposableLambdaImpl;

public abstract class LimitedDealSteps {
    public static final ComposableLambdaImpl STEP_ONE = new ComposableLambdaImpl(-204920117, StepContent.LIMITED_DEAL_STEP_ONE, false);
    public static final ComposableLambdaImpl STEP_TWO = new ComposableLambdaImpl(1627550965, StepContent.LIMITED_DEAL_STEP_TWO, false);
}
