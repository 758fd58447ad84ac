/*
 * Shows PhotoGuideBottomSheet for ImagePickerActivity 500 ms after the coroutine starts, at most
 * once per feature. The feature comes from the activity's intent. It must be in
 * PhotoGuideBottomSheet.SUPPORTED_STYLES and its preference flag must still be false. After the
 * sheet is shown, the flag is set to true so that later launches skip it.
 */
package ixvelio.app.remove.screen.picker;

import androidx.fragment.app.FragmentManager;

import com.iab.omid.library.mmadbridge.weakreference.ppVu.jLRhTNlvvOVXql;

import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;

import ixvelio.app.remove.IxveLioApplication;

import tg.AppPrefs;

import util.AppUtils;

public final class PhotoGuideDialogLauncher extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The resume point: 0 before the delay and 1 after it. Any other value is rejected with
     * IllegalStateException.
     */
    public int label;
    public final ImagePickerActivity this$0;

    public PhotoGuideDialogLauncher(ImagePickerActivity imagePickerActivity, Continuation completion) {
        super(2, completion);
        this$0 = imagePickerActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PhotoGuideDialogLauncher(this$0, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((PhotoGuideDialogLauncher) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String str;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int currentLabel = label;
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                throw new IllegalStateException(jLRhTNlvvOVXql.JbAWlNlDJa);
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            // label is set before the delay, so when the delay resumes this method, the label-1
            // branch goes straight to the checks.
            label = 1;
            // If the coroutine is cancelled during the delay, it resumes with a failure that
            // throwOnFailure rethrows, so nothing is shown.
            if (DelayKt.delay(500L, this) == coroutineSuspended) {
                return coroutineSuspended;
            }
        }
        Set set = PhotoGuideBottomSheet.SUPPORTED_STYLES;
        ImagePickerActivity imagePickerActivity = this$0;
        str = ImagePickerActivity.getFeatureFromIntent(imagePickerActivity);
        FragmentManager supportFragmentManager = imagePickerActivity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        // A feature outside the supported set ends here without touching the preferences.
        if (!PhotoGuideBottomSheet.SUPPORTED_STYLES.contains(str)) {
            return Unit.INSTANCE;
        }
        IxveLioApplication application = IxveLioApplication.instance;
        // The guide is shown only once per feature.
        if (AppUtils.getBoolean(AppPrefs.getPreferences(), "already_shown_photo_guide_selection_for_".concat(str), false)) {
            return Unit.INSTANCE;
        }
        new PhotoGuideBottomSheet().show(supportFragmentManager, null);
        // The key is the fixed prefix followed by the feature, so each feature has its own flag.
        // The flag is written only after show is called.
        AppUtils.putBoolean(AppPrefs.getPreferences(), "already_shown_photo_guide_selection_for_".concat(str), true);
        return Unit.INSTANCE;
    }
}
