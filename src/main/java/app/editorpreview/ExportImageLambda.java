/*
 * Coroutine body that prepares an image from a Uri for the editor preview view model. Each run
 * first writes a JPEG copy of uri into a new temp file. It then returns the result of
 * BitmapLoader.loadScaledBitmap for uri, called with the RemoveObjectConfigs value and a result
 * file path. All the work runs inside invokeSuspend with no suspension point, on whatever
 * dispatcher starts the coroutine.
 */
package app.editorpreview;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

import app.editor2.PremiumViewModel;
import app.media.editor.BitmapLoader;
import app.media.editor.RemoveObjectConfigs;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ExportImageLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final EditorPreviewViewModel viewModel;

    public final Uri uri;

    public ExportImageLambda(EditorPreviewViewModel editorPreviewViewModel, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.viewModel = editorPreviewViewModel;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance holding the same view model and uri, so concurrent runs
        // share no continuation state.
        return new ExportImageLambda(this.viewModel, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope, or the cast throws ClassCastException.
        return ((ExportImageLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PremiumViewModel baseViewModel = this.viewModel;
        baseViewModel.getBitmapHandler().getClass();
        File file = new File(BitmapLoader.createTempFilePath());
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        Uri uri = this.uri;
        BitmapLoader.compressToFile(uri, Integer.MAX_VALUE, file, format, false);
        BitmapLoader bitmapLoader = baseViewModel.getBitmapHandler();
        RemoveObjectConfigs.INSTANCE.getClass();
        int configValue = RemoveObjectConfigs.getConfigValue();
        baseViewModel.getBitmapHandler().getClass();
        return BitmapLoader.loadScaledBitmap(bitmapLoader, uri, configValue, BitmapLoader.createResultFilePath());
    }
}
