/*
 * Holds three composable lambdas for the popup steps, built in the static initializer. STEP_TWO
 * takes its body from StepKind, while the other two use StepContent.
 */
package app.home;

import x0.ComposableLambdaImpl;

public abstract class PopupSteps {
    public static final ComposableLambdaImpl STEP_ONE;
    public static final ComposableLambdaImpl STEP_TWO;
    public static final ComposableLambdaImpl STEP_THREE;

    static {
        STEP_ONE = new ComposableLambdaImpl(-1752922570, StepContent.POPUP_STEP_ONE, false);
        STEP_TWO = new ComposableLambdaImpl(-1179604037, StepKind.POPUP_STEP_TWO, false);
        STEP_THREE = new ComposableLambdaImpl(2035078461, StepContent.POPUP_STEP_THREE, false);
    }
}
