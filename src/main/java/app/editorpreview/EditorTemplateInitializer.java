/*
 * Coroutine body that creates a RemoveObjectTool from the view model's context and stores it in
 * the view model's removeObjectTool field. It never suspends. invoke builds a fresh instance
 * through create and runs invokeSuspend straight to completion, returning Unit. Each run replaces
 * any tool stored by an earlier run with a new one.
 */
package app.editorpreview;

import android.content.Context;

import app.removeobject.RemoveObjectTool;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class EditorTemplateInitializer extends SuspendLambda implements Function2<Object, Object, Object> {

    public final EditorPreviewViewModel editor;

    public EditorTemplateInitializer(EditorPreviewViewModel editorPreviewViewModel, Continuation continuation) {
        super(2, continuation);
        this.editor = editorPreviewViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EditorTemplateInitializer(this.editor, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EditorTemplateInitializer anon = (EditorTemplateInitializer) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        anon.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, it is rethrown here, before any tool is
        // created.
        ResultKt.throwOnFailure(obj);
        EditorPreviewViewModel editorPreviewViewModel = this.editor;
        Context context = editorPreviewViewModel.context;
        editorPreviewViewModel.removeObjectTool = new RemoveObjectTool(context);
        return Unit.INSTANCE;
    }
}
