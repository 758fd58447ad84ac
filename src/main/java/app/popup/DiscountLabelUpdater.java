/*
 * Coroutine step that mirrors an integer discount percent onto a SelectTierSheet's discount label.
 * create copies the incoming Number into percent on a fresh instance. invoke builds that instance
 * and runs invokeSuspend on it at once, and invokeSuspend shows or hides the label and writes its
 * text. It never suspends, so each value it receives is applied in a single pass.
 */
package app.popup;

import android.widget.TextView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;


public final class DiscountLabelUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public int percent;
    public final SelectTierSheet owner;

    public DiscountLabelUpdater(SelectTierSheet selectTierSheet, Continuation continuation) {
        super(2, continuation);
        this.owner = selectTierSheet;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DiscountLabelUpdater discountLabelUpdater = new DiscountLabelUpdater(this.owner, continuation);
        discountLabelUpdater.percent = ((Number) obj).intValue();
        return discountLabelUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        DiscountLabelUpdater discountLabelUpdater = (DiscountLabelUpdater) create(Integer.valueOf(intValue), (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        discountLabelUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed result passed in before any view is touched.
        ResultKt.throwOnFailure(obj);
        int i = this.percent;
        int defaultIndex = SelectTierSheet.DEFAULT_INDEX;
        TextView textView = this.owner.getBinding().discountLabel;
        Intrinsics.checkNotNull(textView);
        // A percent of 0 or below hides the label (GONE), but the text is still written; e.g. 15
        // shows the label as "-15%".
        textView.setVisibility(i > 0 ? 0 : 8);
        textView.setText("-" + i + "%");
        return Unit.INSTANCE;
    }
}
