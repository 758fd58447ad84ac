/*
 * Holds the sky editor's state: a uiState flow, a processing flag, and two string stacks for undo
 * and redo. It starts three loading coroutines when created. blendBitmaps builds a layer by
 * scaling one bitmap, drawing it at a percentage opacity, and cutting it with a mask bitmap.
 * resetState and setSkyIndex each rewrite one event field of uiState, using the compare-and-set
 * retry loop found across this package.
 */
package ixvelio.app.remove.screen.skywizard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.iab.omid.library.inmobi.e.qAlX.knjILUlFc;

import java.util.Stack;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.editor2.QuotaAwareViewModel;
import event.IntEvent;
import app.media.editor.BitmapLoader;
import prefs.PreferenceStore;

import ixvelio.app.remove.repository.SubscriptionRepository;


public final class SkyWizardViewModel extends QuotaAwareViewModel {
    /**
     * Opacity starts at 100 and blur at 50. Drawn through blendBitmaps, an opacity of 100 is fully
     * opaque.
     */
    public final MutableStateFlow<SkyWizardUiState> uiState = StateFlowKt.MutableStateFlow(new SkyWizardUiState(null, null, null, 0, null, 100.0f, 50.0f, null, null, false, null));
    public final MutableStateFlow<Boolean> isProcessing = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    /**
     * Both stacks hold strings. The click handlers treat the top of undoStack as the current entry
     * and publish it into uiState.
     */
    public final Stack undoStack = new Stack<>();
    public final Stack redoStack = new Stack<>();
    public final PreferenceStore preferenceStore;

    public SkyWizardViewModel(BitmapLoader bitmapHandler, SubscriptionRepository subscriptionRepository, Context context, PreferenceStore preferenceStore) {
        super(bitmapHandler, subscriptionRepository, context, preferenceStore);
        this.preferenceStore = preferenceStore;
        // The three tasks are launched in viewModelScope and are cancelled when the view model is
        // cleared. None of them should assume another has finished.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SkyWizardStartTask(this));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SkyWizardSetupTask(this));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SkyWizardLoadTask(this));
    }

    /**
     * Scales bitmap to i by i2 and draws it into a new ARGB_8888 bitmap at alpha f percent. It
     * then stretches bitmap2 over the same i by i2 rectangle with DST_OUT, which clears the result
     * wherever bitmap2 is opaque.
     */
    public static final Bitmap blendBitmaps(SkyWizardViewModel skyWizardViewModel, Bitmap bitmap, Bitmap bitmap2, float f, int i, int i2) {
        skyWizardViewModel.getBitmapHandler().getClass();
        Bitmap scaleBitmap = BitmapLoader.scaleBitmap(bitmap, i, i2, null);
        Bitmap createBitmap = Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
        Paint paint = new Paint(1);
        // f is a percentage. For example, f = 50 gives (int)(0.5 * 255) = 127, and f = 100 gives
        // 255.
        paint.setAlpha((int) ((f / 100.0f) * 255));
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawBitmap(scaleBitmap, 0.0f, 0.0f, paint);
        // Full alpha here means the mask cuts at full strength, not scaled by f.
        paint.setAlpha(255);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawBitmap(bitmap2, null, new RectF(0.0f, 0.0f, i, i2), paint);
        return createBitmap;
    }

    /**
     * Sets the event field that setSkyIndex fills back to null and keeps every other field of
     * uiState.
     */
    public static final void resetState(SkyWizardViewModel skyWizardViewModel) {
        MutableStateFlow mutableStateFlow = skyWizardViewModel.uiState;
        while (true) {
            Object value = mutableStateFlow.getValue();
            if (mutableStateFlow.compareAndSet(value, SkyWizardUiState.copy$default((SkyWizardUiState) value, null, null, null, 0, null, 0.0f, 0.0f, null, null, false, null, 1791))) {
                return;
            }
        }
    }

    @Override
    public final String getTitle() {
        return knjILUlFc.PpEWGMlveLCVQCa;
    }

    /**
     * A null index is sent as 0. Each call wraps the index in a new IntEvent stored in uiState's
     * event field, and the other fields are left unchanged.
     */
    public final void setSkyIndex(Integer skyIndex) {
        MutableStateFlow mutableStateFlow = this.uiState;
        while (true) {
            Object value = mutableStateFlow.getValue();
            if (mutableStateFlow.compareAndSet(value, SkyWizardUiState.copy$default((SkyWizardUiState) value, null, null, null, 0, null, 0.0f, 0.0f, null, new IntEvent(skyIndex != null ? skyIndex.intValue() : 0), false, null, 1791))) {
                return;
            }
        }
    }
}
