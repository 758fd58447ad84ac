/*
 * Supplies text from an error state: kind 0 yields the state's title resource, and any other kind
 * yields its message resource, each resolved with the activity's getString.
 */
package app.editor2;

import kotlin.jvm.functions.Function1;
import labels.TextProvider;
import uistate.ErrorStateWithMessage;

public final class LabelProvider implements TextProvider {
    public final int kind;
    public final BaseActivity context;
    public final Function1 callback;
    public final ErrorStateWithMessage source;

    public LabelProvider(ErrorStateWithMessage errorStateWithMessage, BaseActivity baseActivity, Function1 modelInitializer, int kind) {
        this.kind = kind;
        this.source = errorStateWithMessage;
        this.context = baseActivity;
        this.callback = modelInitializer;
    }

    @Override
    public final String getText() {
        String string;
        switch (this.kind) {
            case 0:
                Number num = this.source.getTitleRes();
                // A null resource id gives an empty string, so callers never receive null; the
                // same check applies to the message below.
                if (num == null || (string = this.context.getString(num.intValue())) == null) {
                    return "";
                }
                return string;
            default:
                Number num2 = this.source.getMessageRes();
                if (num2 == null || (string = this.context.getString(num2.intValue())) == null) {
                    return "";
                }
                return string;
        }
    }
}
