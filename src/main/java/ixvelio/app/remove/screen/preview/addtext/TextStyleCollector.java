/*
 * A suspend lambda that, once launched in a coroutine scope, collects the text screen's style
 * state flow with a UiStateCollector built for the activity. It runs as a two-step state machine
 * on label. The first run starts collecting and hands back the suspended marker if collect
 * suspends. A resumption with label 1 only rethrows a failure or returns Unit.
 */
package ixvelio.app.remove.screen.preview.addtext;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import app.strings.StringConstants;

import kotlinx.coroutines.CoroutineScope;



public final class TextStyleCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 before the first run and 1 once collecting has started; any other value throws
     * IllegalStateException.
     */
    public int label;
    public final EditorTextInputActivity activity;

    public TextStyleCollector(EditorTextInputActivity editorTextInputActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = editorTextInputActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each invoke builds a fresh instance, so every run starts with label 0.
        return new TextStyleCollector(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TextStyleCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i != 0) {
            if (i != 1) {
                throw new IllegalStateException(StringConstants.RESUME_BEFORE_INVOKE_MESSAGE);
            }
            // A failed result, such as cancellation of the collecting coroutine, is rethrown here.
            ResultKt.throwOnFailure(obj);
        } else {
            ResultKt.throwOnFailure(obj);
            EditorTextInputActivity editorTextInputActivity = this.activity;
            MutableStateFlow uiState = editorTextInputActivity.getViewModel().mutableUiState;
            UiStateCollector collector = new UiStateCollector(editorTextInputActivity, 0);
            // label is set before collect, so a resumption enters the label-1 branch instead of
            // starting a second collection.
            this.label = 1;
            if (uiState.collect(collector, this) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }
}
