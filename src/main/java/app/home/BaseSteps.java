/*
 * Holds one shared composable lambda for the base step, built once at class load.
 */
package app.home;

import x0.ComposableLambdaImpl;

public abstract class BaseSteps {
    public static final ComposableLambdaImpl STEP_ONE = new ComposableLambdaImpl(-1413615751, StepKind.BASE_STEP_ONE, false);
}
