package ixvelio.app.remove.screen.picker;

import androidx.fragment.app.FragmentManager;

import com.iab.omid.library.mmadbridge.weakreference.ppVu.jLRhTNlvvOVXql;

import java.util.Set;

import ixvelio.app.remove.IxveLioApplication;

import storage.PreferenceStore;

import uj.q1_2;

import util.AppUtils;

/**
 * Shows PhotoGuideBottomSheet for the activity's feature at most once, after the b_2.Z(500L, this)
 * step.
 */
public final class PhotoGuideDialogLauncher extends jl.i_2 implements ql.n_2 {

    public int label;
    public final ImagePickerActivity this$0;

    public PhotoGuideDialogLauncher(ImagePickerActivity imagePickerActivity, hl.f_2 completion) {
        super(2, completion);
        this$0 = imagePickerActivity;
    }

    @Override
    public final hl.f_2 create(Object value, hl.f_2 completion) {
        return new PhotoGuideDialogLauncher(this$0, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((PhotoGuideDialogLauncher) create((ho.e0_2) value, (hl.f_2) completion)).invokeSuspend(dl.a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String str;
        il.a_2 coroutineSuspended = il.a_2.COROUTINE_SUSPENDED;
        int currentLabel = label;
        if (currentLabel != 0) {
            // Only labels 0 and 1 exist. Any other value throws.
            if (currentLabel != 1) {
                throw new IllegalStateException(jLRhTNlvvOVXql.JbAWlNlDJa);
            }
            sa.j_2.L(result);
        } else {
            sa.j_2.L(result);
            // label is set before the call, so a resume after COROUTINE_SUSPENDED continues at the
            // check below instead of repeating the call.
            label = 1;
            if (com.android.billingclient.api.b_2.Z(500L, this) == coroutineSuspended) {
                return coroutineSuspended;
            }
        }
        Set set = PhotoGuideBottomSheet.SUPPORTED_STYLES;
        ImagePickerActivity imagePickerActivity = this$0;
        str = ImagePickerActivity.getFeatureFromIntent(imagePickerActivity);
        FragmentManager supportFragmentManager = imagePickerActivity.getSupportFragmentManager();
        q1_2.r(supportFragmentManager, "getSupportFragmentManager(...)");
        // Features outside SUPPORTED_STYLES never show the guide and never set the flag.
        if (!PhotoGuideBottomSheet.SUPPORTED_STYLES.contains(str)) {
            return dl.a0_2.a;
        }
        IxveLioApplication application = IxveLioApplication.instance;
        // The guide is shown only once per feature.
        if (AppUtils.getBoolean(PreferenceStore.get(), "already_shown_photo_guide_selection_for_".concat(str), false)) {
            return dl.a0_2.a;
        }
        new PhotoGuideBottomSheet().show(supportFragmentManager, null);
        // The flag is stored per feature, under the prefix plus str. The next run for the same
        // feature stops at the check above.
        AppUtils.putBoolean(PreferenceStore.get(), "already_shown_photo_guide_selection_for_".concat(str), true);
        return dl.a0_2.a;
    }
}
