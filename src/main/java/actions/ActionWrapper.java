package actions;

import app.editor2.BaseActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import uistate.ErrorState;

/**
 * A dialog action with its argument. Kind 15 hands the save result to the result callback; kind 14
 * is the retry of an error dialog: it hands the error back to the activity.
 */
public final class ActionWrapper implements Function0<Unit>, Function1<Object, Unit> {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionWrapper(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke() {
        if (kind == 15 && target != null) {
            ((Function1<Object, Unit>) target).invoke(argument);
        } else if (kind == 14) {
            ((BaseActivity) target).onErrorHandled((ErrorState) argument);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Unit invoke(Object dialog) {
        if (dialog instanceof android.app.Dialog) {
            ((android.app.Dialog) dialog).dismiss();
        }
        return invoke();
    }
}
