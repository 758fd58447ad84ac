/*
 * Holds two composable lambdas for the onboarding steps, built once at class load with fixed keys
 * and StepContent bodies.
 */
package app.home;

import x0.ComposableLambdaImpl;

public abstract class OnboardingSteps {
    public static final ComposableLambdaImpl STEP_ONE = new ComposableLambdaImpl(1701960769, StepContent.ONBOARDING_STEP_ONE, false);
    public static final ComposableLambdaImpl STEP_TWO = new ComposableLambdaImpl(-1751620214, StepContent.ONBOARDING_STEP_TWO, false);
}
