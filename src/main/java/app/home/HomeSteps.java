/*
 * Holds two composable lambdas for the home steps, each created once at class load with a fixed
 * key.
 */
package app.home;

import x0.ComposableLambdaImpl;

public abstract class HomeSteps {
    public static final ComposableLambdaImpl STEP_ONE = new ComposableLambdaImpl(164313110, StepContent.HOME_STEP_ONE, false);
    /**
     * Takes its body from StepKind, while STEP_ONE uses StepContent.
     */
    public static final ComposableLambdaImpl STEP_TWO = new ComposableLambdaImpl(2051892821, StepKind.HOME_STEP_TWO, false);
}
