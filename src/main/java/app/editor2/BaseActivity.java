/*
 * Shared base for the editor screens that keeps a list of the dialog fragments it shows, so one
 * call can dismiss them all, and builds loading, confirm, network-error, error-state and
 * save-result dialogs on the support fragment manager. The loading, network-error and
 * handleErrorState paths first dismiss every tracked dialog before showing a new one. onCreate
 * launches lifecycle-scoped coroutines and reads the sample-image flag. It then uses the remote
 * version config to choose between a forced-update dialog, an optional-update dialog and a
 * background update check. Error states flow from handleErrorState into dialogs whose buttons lead
 * back to the overridable hooks onErrorHandled and onFatalError.
 */
package app.editor2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;


import actions.ActionWrapper;
import app.media.editor.BitmapLoader;
import app.media.editor.PremiumConfigsKt;
import app.media.editor.RemoveObjectConfigs;
import app.popup.ActionDialogFragment;
import app.popup.ActionErrorDialog;
import app.popup.ConfirmDialogFragment;
import app.popup.LoadingDialogFragment2;
import app.popup.NetworkErrorType;
import app.popup.RateAppPopupFragment;
import app.popup.SaveFinishDialog;

import kotlin.collections.CollectionsKt;
import androidx.activity.result.contract.ActivityResultContracts;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import uistate.UiEvent;
import uistate.ErrorState;
import uistate.ErrorStateFinish;
import uistate.ErrorStateNone;
import uistate.ErrorStateWithMessage;
import uistate.ErrorStateWithType;
import uistate.ErrorType;
import events.ActivityAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import handlers.SaveDialogAction;
import androidx.core.text.HtmlCompat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import prefs.RatingPreferences;
import providers.SharedStateInitializer;
import kotlin.reflect.KProperty;
import dispatch.CallbackDispatcher;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.LifecycleOwnerKt;
import ads.AdManager;
import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.data.SaveImageResult;
import ixvelio.app.remove.data.VersionConfig;
import ixvelio.app.remove.screen.aiart.ActivityDialogAction;
import ixvelio.app.remove.screen.aiart.AiArtActivity;
import ixvelio.app.remove.screen.aihair.AiHairActivity;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.home.HomeComposeActivity;
import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoActivity;
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity;
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity;
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerEditorActivity;
import ixvelio.app.remove.screen.video.picker.VideoPickerActivity;
import storage.PreferenceStore;
import analytics.AppAnalyticsTracker;
import text.TextTabUtils;

/**
 * Base activity that tracks its open dialogs, shows loading, error, confirm and
 * save-result dialogs, and prompts for app updates when the activity is created.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public static final int NO_FLAGS = 0;
    /**
     * Most recent loading dialog, replaced each time one is shown; dismissLoading closes only this
     * one.
     */
    public LoadingDialogFragment2 loadingDialog;
    public SaveFinishDialog saveResultDialog;
    public ActionErrorDialog networkErrorDialog;
    public ConfirmDialogFragment confirmDialog;
    /**
     * Set in onCreate from the launching intent's ARG_IS_SAMPLE_IMAGE boolean extra, which reads
     * false when the extra is absent.
     */
    public boolean isSampleImage;

    /**
     * Built on the first getViewModel call; LazyThreadSafetyMode.NONE takes no lock, so the first
     * access must not race across threads.
     */
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, 0));

    /**
     * SYNCHRONIZED lazy: initialized once under a lock even if read from several threads;
     * getSharedState casts its value to AdManager.
     */
    public final Lazy sharedState = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SharedStateInitializer(this, 5));

    /**
     * Raw list whose entries are cast to DialogFragment by dismissAllDialogs; the show helpers
     * append here and dismissAllDialogs empties it.
     */
    public final ArrayList dialogs = new ArrayList<>();

    /**
     * Registered in the constructor because registerForActivityResult must run before the activity
     * reaches STARTED; openVideoEnhancer launches through it.
     */
    public final ActivityResultLauncher pickerLauncher;

    public BaseActivity() {
        ActivityResultLauncher registerForActivityResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new CallbackDispatcher(this, 14)
        );
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResult(...)");
        this.pickerLauncher = registerForActivityResult;
    }

    // Applies the default arguments selected by the bit mask.
    public static void showConfirmDialogDefaults$default(BaseActivity baseActivity, String str, String str2, String str3, Function0 buttonAction, Function0 buttonAction2, int i10) {
        // Bits as read here: 1 empties the title, 4 uses the common_cancel string as the cancel
        // label (otherwise null), 8 uses "OK" as the ok label, and 32 drops the ok callback. Bits
        // 2 and 16 are not read, so str2 and buttonAction always pass through. Example: mask 13
        // (1+4+8) gives title "", cancel common_cancel, ok "OK", and keeps buttonAction2.
        String str4;
        String str5;
        if ((i10 & 1) != 0) {
            str4 = "";
        } else {
            str4 = str;
        }
        if ((i10 & 4) != 0) {
            str5 = baseActivity.getString(R.string.common_cancel);
            Intrinsics.checkNotNullExpressionValue(str5, "getString(...)");
        } else {
            str5 = null;
        }
        baseActivity.showConfirmDialog(str4, str2, str5,
                (i10 & 8) != 0 ? "OK" : str3,
                buttonAction,
                (i10 & 32) != 0 ? null : buttonAction2);
    }

    public static void showLoadingWithoutTitle$default(BaseActivity baseActivity) {
        // An empty title becomes an empty title list in showLoadingTitle, so the dialog_title
        // argument carries no entries.
        baseActivity.showLoading("");
    }

    // Applies the default arguments selected by the bit mask and shows the save result dialog.
    public static void showSaveResultDialogDefaults$default(BaseActivity baseActivity, SaveImageResult saveImageResult, Function1 resultAction, Function0 buttonAction, int i10) {
        // Bit 16 replaces the caller's add-new action with SaveResultCallback built with 0; bit 32
        // supplies SaveResultCallback built with 1 as the go-home action, otherwise goHomeAction
        // stays null.
        if ((i10 & 16) != 0) {
            buttonAction = new SaveResultCallback(baseActivity, 0);
        }
        Uri uri = null;
        SaveResultCallback goHomeAction;
        if ((i10 & 32) != 0) {
            goHomeAction = new SaveResultCallback(baseActivity, 1);
        } else {
            goHomeAction = null;
        }
        Intrinsics.checkNotNullParameter(buttonAction, "onAddNewAction");
        Intrinsics.checkNotNullParameter(goHomeAction, "onGoHome");
        // Proceeds only when the lifecycle is STARTED or RESUMED, because committing a fragment
        // after state is saved throws; otherwise nothing is logged, shown or tracked.
        if (baseActivity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            TextTabUtils.prepareActivity(baseActivity);
            new Bundle();
            Bundle bundle = new Bundle();
            bundle.putString("session_id", "");
            bundle.putString("image_id", "");
            // Logged before the dialog exists; both ids are sent as empty strings.
            AppAnalyticsTracker.analytics().logEvent("POPUP_SAVED_IMAGE_LAUNCH", bundle);
            SaveFinishDialog saveFinishDialog = new SaveFinishDialog();
            saveFinishDialog.imageUri = saveImageResult != null ? saveImageResult.getSavedUri() : null;
            // The size is read from the saved URI, or from null when there is no result.
            saveFinishDialog.imageSize = BitmapLoader.getImageSize(saveImageResult != null ? saveImageResult.getSavedUri() : uri);
            // Service ids the dialog leaves out, chosen by the concrete activity class. The first
            // matching instanceof wins, so a RemoveObjectActivity subclass gets [remove_object,
            // one_touch], and any class not listed falls back to [restyle].
            saveFinishDialog.excludedServiceIds = baseActivity instanceof RemoveObjectActivity ? CollectionsKt.listOf(new String[]{"remove_object", "one_touch"})
                    : baseActivity instanceof EnhanceImageActivity ? CollectionsKt.listOf("enhance_image")
                    : baseActivity instanceof AiArtActivity ? CollectionsKt.listOf("anime")
                    : baseActivity instanceof AiHairActivity ? CollectionsKt.listOf("hair_ai")
                    : baseActivity instanceof RemoveBackgroundActivity ? CollectionsKt.listOf("remove_background")
                    : baseActivity instanceof SkyWizardActivity ? CollectionsKt.listOf("sky_wizard")
                    : baseActivity instanceof EditorActivity ? CollectionsKt.listOf("editor")
                    : ((Object) baseActivity) instanceof ProfilePhotoActivity ? CollectionsKt.listOf("passport_maker") : CollectionsKt.listOf("restyle");
            baseActivity.saveResultDialog = saveFinishDialog;
            // The callbacks below are assigned after show(); show() only commits the transaction,
            // which runs later on the main thread, so they are in place before the fragment's
            // lifecycle callbacks run.
            saveFinishDialog.show(baseActivity.getSupportFragmentManager(), "");
            SaveFinishDialog dialog = baseActivity.saveResultDialog;
            if (dialog != null) {
                dialog.resultAction = new ActionWrapper(15, resultAction, saveImageResult);
            }
            if (dialog != null) {
                dialog.addNewAction = new ActionInvoker(null, null, buttonAction, 0);
            }
            if (dialog != null) {
                dialog.openResultAction = new SaveDialogAction(null, null, baseActivity, saveImageResult, 3);
            }
            if (dialog != null) {
                dialog.goHomeAction = new ActionInvoker(null, null, goHomeAction, 1);
            }
            if (dialog != null) {
                dialog.activityAction = new ActivityAction(null, null, baseActivity, 13);
            }
            // Tracked only after every action is attached, so a later dismissAllDialogs closes it
            // together with the others.
            baseActivity.dialogs.add(dialog);
        }
    }

    /**
     * Returns at once; ApplyBitmapJob runs in the lifecycle scope and is cancelled if the activity
     * is destroyed before it finishes.
     */
    public final void loadImageUri(View view, Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplyBitmapJob(this, uri, view, null));
    }

    /**
     * Same pattern as loadImageUri, with WatermarkRevealJob taking an already decoded bitmap and
     * the target group.
     */
    public final void renderBitmap(ViewGroup viewGroup, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WatermarkRevealJob(this, viewGroup, bitmap, null));
    }

    /**
     * Forces the synchronized lazy; the cast throws ClassCastException if the initializer produced
     * anything but an AdManager.
     */
    public final AdManager getSharedState() {
        return (AdManager) this.sharedState.getValue();
    }

    /**
     * Open so subclasses can return a more specific view model; the base class itself reads it in
     * onResume.
     */
    public PremiumViewModel getViewModel() {
        return (PremiumViewModel) this.viewModel.getValue();
    }

    /**
     * Dispatches by subtype. Typed errors and message errors each close every tracked dialog and
     * open one error dialog; ErrorStateNone only closes them; a state matching none of the three
     * is left untouched.
     */
    public final void handleErrorState(ErrorState errorState) {
        Intrinsics.checkNotNullParameter(errorState, "errorState");
        if (errorState instanceof ErrorStateWithType) {
            dismissAllDialogs();
            ErrorStateWithType errorStateWithType = (ErrorStateWithType) errorState;
            // The wrapper bound to this activity and the state becomes onAction, the positive
            // callback of the typed error dialog.
            ActionWrapper actionWrapper = new ActionWrapper(14, this, errorState);
            showErrorStateDialog(errorStateWithType.errorType, errorStateWithType.message, actionWrapper);
        } else if (errorState instanceof ErrorStateWithMessage) {
            dismissAllDialogs();
            // ErrorStateHandler built with 0 fills the negative slot and the one built with 1
            // fills the positive slot of showErrorDialog.
            showErrorDialog((ErrorStateWithMessage) errorState,
                    new ErrorStateHandler(this, 0),
                    new ErrorStateHandler(this, 1));
        } else if (Intrinsics.areEqual(errorState, ErrorStateNone.INSTANCE)) {
            dismissAllDialogs();
        }
    }

    /**
     * Hook for one-off UI events, a no-op here.
     */
    public void onEvent(UiEvent errorEvent) {
    }

    /**
     * Only ErrorStateFinish ends the screen; every other state is ignored unless a subclass
     * overrides this.
     */
    public void onFatalError(ErrorState errorState) {
        Intrinsics.checkNotNullParameter(errorState, "errorState");
        if (errorState instanceof ErrorStateFinish) {
            finish();
        }
    }

    /**
     * No-op by default; subclasses override it to react after an error dialog's positive button.
     */
    public void onErrorHandled(ErrorState errorState) {
        Intrinsics.checkNotNullParameter(errorState, "errorState");
    }

    /** The error dialog's positive button: the error is handled. */
    public void handleMessageErrorAction(ErrorState errorState) {
        onErrorHandled(errorState);
    }

    /** The error dialog's negative button: the error may end the screen. */
    public void handleMessageErrorSubAction(ErrorState errorState) {
        onFatalError(errorState);
    }

    /**
     * dismissAllowingStateLoss lets this run even after onSaveInstanceState without throwing. The
     * list is cleared only after the loop, never while iterating, so no
     * ConcurrentModificationException occurs.
     */
    public final void dismissAllDialogs() {
        ArrayList arrayList = this.dialogs;
        for (DialogFragment dialogFragment : (ArrayList<DialogFragment>) arrayList) {
            if (dialogFragment != null) {
                dialogFragment.dismissAllowingStateLoss();
            }
        }
        arrayList.clear();
    }

    /**
     * Leaves the loading dialog's entry in dialogs; it stays there until dismissAllDialogs clears
     * the list.
     */
    public void dismissLoading() {
        DialogFragment dialogFragment = this.loadingDialog;
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Overridable hook called from onCreate that launches DataLoadJob on the main dispatcher
     * inside the lifecycle scope.
     */
    public void startDataLoad() {
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        CoroutineDispatcher scheduler = Dispatchers.getDefault();
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new DataLoadJob(this, null));
    }

    /**
     * Hook run in onCreate right after RevealWatermarkJob is launched and before ObserveAllJob.
     */
    public void onAfterContent() {
    }

    /**
     * Hook run in onCreate after the update-dialog decision and before RevealWatermarkJob is
     * launched.
     */
    public void onBeforeContent() {
    }

    /**
     * Guarded by STARTED, it replaces all tracked dialogs with an ActionErrorDialog in API mode;
     * showInternetError below differs only by the INTERNET mode.
     */
    public final void showApiError() {
        if (getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            dismissAllDialogs();
            NetworkErrorType networkErrorType = NetworkErrorType.API;
            ActionErrorDialog actionErrorDialog = new ActionErrorDialog();
            actionErrorDialog.setMode(networkErrorType);
            this.networkErrorDialog = actionErrorDialog;
            actionErrorDialog.show(getSupportFragmentManager(), "");
            this.dialogs.add(this.networkErrorDialog);
        }
    }

    /**
     * Checks no lifecycle state and dismisses nothing, so the confirm dialog can stack over a
     * tracked one. title, cancelText and okText must be non-null; message may be null.
     */
    public final void showConfirmDialog(String title, String message, String cancelText, String okText, Function0 onCancel, Function0 onOk) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(cancelText, "cancelText");
        Intrinsics.checkNotNullParameter(okText, "okText");
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        confirmDialogFragment.title = title;
        confirmDialogFragment.message = message;
        confirmDialogFragment.cancelText = cancelText;
        confirmDialogFragment.okText = okText;
        confirmDialogFragment.cancelAction = onCancel;
        confirmDialogFragment.okAction = onOk;
        this.confirmDialog = confirmDialogFragment;
        confirmDialogFragment.show(getSupportFragmentManager(), "");
        this.dialogs.add(this.confirmDialog);
    }

    public final void showErrorDialog(ErrorStateWithMessage errorState, Function1 onNegative, Function1 onPositive) {
        Intrinsics.checkNotNullParameter(errorState, "errorState");
        // Title and message come from optional resource ids, with "" for an absent id; e.g. a null
        // titleRes and a set messageRes give an empty title with the resolved message.
        Number titleRes = errorState.getTitleRes();
        String string = titleRes != null ? getString(titleRes.intValue()) : null;
        if (string == null) {
            string = "";
        }
        Number messageRes = errorState.getMessageRes();
        String str = messageRes != null ? getString(messageRes.intValue()) : null;
        String str2 = str != null ? str : "";
        // onPositive is wrapped with 0 and onNegative with 1, and both callbacks also get the
        // state and this activity.
        ErrorDialogCallback positiveCallback = new ErrorDialogCallback(errorState, this, onPositive, 0);
        ErrorDialogCallback negativeCallback = new ErrorDialogCallback(errorState, this, onNegative, 1);
        Integer iconRes = errorState.getIconRes();
        ActionDialogFragment errorStateDialog = new ActionDialogFragment();
        errorStateDialog.title = string;
        errorStateDialog.message = str2;
        errorStateDialog.title = string;
        errorStateDialog.positiveAction = positiveCallback;
        errorStateDialog.negativeAction = negativeCallback;
        // Not cancelable and centred (Gravity.CENTER is 17); it is shown with a null tag and not
        // added to dialogs, so dismissAllDialogs does not close it.
        errorStateDialog.setCancelable(false);
        errorStateDialog.iconRes = iconRes;
        errorStateDialog.gravity = 17;
        errorStateDialog.dismissAction = null;
        errorStateDialog.show(getSupportFragmentManager(), null);
    }

    public void showErrorStateDialog(ErrorType errorType, String message, Function1 onAction) {
        Intrinsics.checkNotNullParameter(errorType, "errorType");
        // Ordinal 0 maps to the no-connection title, body and ic_connection_lost; 1 maps to the
        // unknown-error set with ic_connectivity_error; 2 maps to the timeout set with
        // ic_server_outage; any other ordinal throws NoWhenBranchMatchedException.
        int iOrdinal = errorType.ordinal();
        int i10;
        if (iOrdinal != 0) {
            if (iOrdinal != 1) {
                if (iOrdinal != 2) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                i10 = R.string.popup_error_timeout_title;
            } else {
                i10 = R.string.popup_error_unknown_title;
            }
        } else {
            i10 = R.string.popup_error_no_connection_title;
        }
        // A message from the caller wins; only a null message is replaced by the type's default
        // body.
        int iOrdinal2 = errorType.ordinal();
        if (iOrdinal2 != 0) {
            if (iOrdinal2 != 1) {
                if (iOrdinal2 != 2) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                if (message == null) {
                    message = getString(R.string.popup_error_timeout_body);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                }
            } else if (message == null) {
                message = getString(R.string.popup_error_unknown_body);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            }
        } else if (message == null) {
            message = getString(R.string.popup_error_no_connection_body);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        }
        int iOrdinal3 = errorType.ordinal();
        int i11;
        if (iOrdinal3 != 0) {
            if (iOrdinal3 != 1) {
                if (iOrdinal3 != 2) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                i11 = R.drawable.ic_server_outage;
            } else {
                i11 = R.drawable.ic_connectivity_error;
            }
        } else {
            i11 = R.drawable.ic_connection_lost;
        }
        int iOrdinal4 = errorType.ordinal();
        // Ordinals 0 and 1 get a Retry positive label and an OK negative label; ordinal 2 gets OK
        // as the positive label and the empty string resource as the negative one.
        int i12 = iOrdinal4 != 0 && iOrdinal4 != 1 ? R.string.common_ok : R.string.common_retry;
        int iOrdinal5 = errorType.ordinal();
        int i13 = iOrdinal5 != 0 && iOrdinal5 != 1 ? R.string.empty : R.string.common_ok;
        Intrinsics.checkNotNullParameter(message, "message");
        String string = getString(i10);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The positive callback receives its label, the error type and onAction; the negative
        // callback receives only its label.
        ErrorDialogAction dialogActionCallback = new ErrorDialogAction(this, i12, errorType, onAction);
        ActivityDialogAction activityDialogAction = new ActivityDialogAction(this, i13);
        Integer iconRes = i11;
        ActionDialogFragment actionDialogFragment = new ActionDialogFragment();
        actionDialogFragment.setTitle(string);
        actionDialogFragment.message = message;
        actionDialogFragment.setTitle(string);
        actionDialogFragment.positiveAction = dialogActionCallback;
        actionDialogFragment.negativeAction = activityDialogAction;
        // Not cancelable and centred; it is shown untracked with a null tag, like showErrorDialog.
        actionDialogFragment.setCancelable(false);
        actionDialogFragment.iconRes = iconRes;
        actionDialogFragment.gravity = 17;
        actionDialogFragment.dismissAction = null;
        actionDialogFragment.show(getSupportFragmentManager(), null);
    }

    public final void showInternetError() {
        if (getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            dismissAllDialogs();
            NetworkErrorType networkErrorType = NetworkErrorType.INTERNET;
            ActionErrorDialog actionErrorDialog = new ActionErrorDialog();
            actionErrorDialog.setMode(networkErrorType);
            this.networkErrorDialog = actionErrorDialog;
            actionErrorDialog.show(getSupportFragmentManager(), "");
            this.dialogs.add(this.networkErrorDialog);
        }
    }

    public final void showLoading(String withTitle) {
        Intrinsics.checkNotNullParameter(withTitle, "withTitle");
        // Returns quietly before STARTED; otherwise showLoadingTitles dismisses all tracked
        // dialogs and shows the loading dialog.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        showLoadingTitle(withTitle);
    }

    public void showLoadingDialog(String withTitle, boolean flag) {
        Intrinsics.checkNotNullParameter(withTitle, "withTitle");
        // Sets the title and flag through the fragment's delegated properties, entries 0 and 1 of
        // delegatedProperties, instead of through arguments; it uses the same tag as
        // showLoadingTitles.
        if (getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            dismissAllDialogs();
            LoadingDialogFragment2 loadingDialogFragment = new LoadingDialogFragment2();
            KProperty[] properties = LoadingDialogFragment2.delegatedProperties;
            KProperty titleProperty = properties[0];
            loadingDialogFragment.titleDelegate.setValue(loadingDialogFragment, titleProperty, withTitle);
            KProperty flagProperty = properties[1];
            Boolean flagValue = flag;
            loadingDialogFragment.flagDelegate.setValue(loadingDialogFragment, flagProperty, flagValue);
            this.loadingDialog = loadingDialogFragment;
            loadingDialogFragment.show(getSupportFragmentManager(), "LoadingDialogFragment");
            this.dialogs.add(this.loadingDialog);
        }
    }

    public final void showLoadingTitle(String withTitle) {
        List titles;
        Intrinsics.checkNotNullParameter(withTitle, "withTitle");
        // An empty title becomes an empty list, so "" is never a list item; e.g. "Saving" gives
        // ["Saving"].
        if (withTitle.length() > 0) {
            titles = CollectionsKt.listOf(withTitle);
        } else {
            titles = CollectionsKt.emptyList();
        }
        showLoadingTitles(titles);
    }

    public final void showLoadingTitles(List list) {
        // There is no lifecycle check here, so direct callers must make sure the activity is at
        // least STARTED.
        dismissAllDialogs();
        LoadingDialogFragment2 loadingDialogFragment = new LoadingDialogFragment2();
        Bundle bundle = new Bundle();
        // putStringArrayList takes an ArrayList, so the list is copied into one under the
        // dialog_title key.
        bundle.putStringArrayList("dialog_title", new ArrayList<>((Collection) list));
        loadingDialogFragment.setArguments(bundle);
        this.loadingDialog = loadingDialogFragment;
        loadingDialogFragment.show(getSupportFragmentManager(), "LoadingDialogFragment");
        this.dialogs.add(this.loadingDialog);
    }

    public void showRatingDialog() {
        IxveLioApplication application = IxveLioApplication.instance;
        // Skips the prompt when submitted_rating is true or the prompt is held back; otherwise the
        // popup is shown untracked, outside dialogs.
        if (RatingPreferences.getBoolean(PreferenceStore.getPreferences(), "submitted_rating", false) || RatingPreferences.isRatingPromptHeldBack()) {
            return;
        }
        new RateAppPopupFragment().show(getSupportFragmentManager(), "RatingDialogFragment");
    }

    public void openVideoEnhancer() {
        // Opens the picker for the enhance_video service and passes NEXT_INTENT for the video
        // enhancer editor; the result reaches the CallbackDispatcher registered in the
        // constructor.
        this.pickerLauncher.launch(new Intent(this, (Class<?>) VideoPickerActivity.class)
                .putExtra("service", "enhance_video")
                .putExtra("NEXT_INTENT", new Intent(this, (Class<?>) VideoEnhancerEditorActivity.class)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        CoroutineDispatcher scheduler = Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        // The observer job is launched on the main dispatcher before startDataLoad, which
        // subclasses may override.
        BuildersKt.launch(scope, mainDispatcher, CoroutineStart.DEFAULT, new ObserveLifecycleJob(this, null));
        startDataLoad();
        Intent intent = getIntent();
        // isTrue receives null when the activity has no intent.
        this.isSampleImage = TextTabUtils.isTrue(intent != null ? Boolean.valueOf(intent.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", false)) : null);
        RemoveObjectConfigs removeObjectConfigs = RemoveObjectConfigs.INSTANCE;
        // With no version config, only ObserveConfigJob is launched. A forced update shows a
        // blocking dialog. Otherwise the optional dialog appears only for HomeComposeActivity with
        // a new update, and every other case launches UpdateCheckJob.
        VersionConfig versionConfig = PremiumConfigsKt.getVersionConfig(RemoveObjectConfigs.INSTANCE);
        if (versionConfig != null) {
            VersionConfig versionConfig2 = PremiumConfigsKt.getVersionConfig(RemoveObjectConfigs.INSTANCE);
            if (TextTabUtils.isTrue(versionConfig2 != null ? Boolean.valueOf(versionConfig2.isForceUpdate()) : null)) {
                String title = versionConfig.getTitle();
                CharSequence message = versionConfig.getMessage();
                String url = versionConfig.getUrl();
                // Texts from the config win; null fields fall back to the bundled force-update
                // strings.
                if (title == null) {
                    title = getString(R.string.popup_force_update_title);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                }
                if (message == null) {
                    message = getString(R.string.popup_force_update_body);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                }
                UpdateAction openUrlAction = new UpdateAction(this, url, 0);
                ActionDialogFragment actionDialogFragment = new ActionDialogFragment();
                actionDialogFragment.title = title;
                actionDialogFragment.message = message;
                actionDialogFragment.title = title;
                actionDialogFragment.positiveAction = openUrlAction;
                actionDialogFragment.negativeAction = null;
                // Not cancelable, with no negative or dismiss action, so the update action is its
                // only callback; text is start-aligned (Gravity.START is 8388611).
                actionDialogFragment.setCancelable(false);
                actionDialogFragment.iconRes = null;
                actionDialogFragment.gravity = 8388611;
                actionDialogFragment.dismissAction = null;
                actionDialogFragment.show(getSupportFragmentManager(), null);
            } else {
                VersionConfig versionConfig3 = PremiumConfigsKt.getVersionConfig(RemoveObjectConfigs.INSTANCE);
                // Both conditions must hold for the optional dialog; e.g. a new update seen from
                // any screen other than HomeComposeActivity still launches UpdateCheckJob.
                if (!TextTabUtils.isTrue(versionConfig3 != null ? Boolean.valueOf(versionConfig3.isNewUpdate()) : null) || !(this instanceof HomeComposeActivity)) {
                    Lifecycle lifecycle = getLifecycle();
                    Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
                    BuildersKt.launch(LifecycleKt.getCoroutineScope(lifecycle), mainDispatcher, CoroutineStart.DEFAULT, new UpdateCheckJob(this, null));
                } else {
                    String title2 = versionConfig.getTitle();
                    CharSequence message2 = versionConfig.getMessage();
                    String url2 = versionConfig.getUrl();
                    if (title2 == null) {
                        title2 = getString(R.string.popup_update_available_title);
                        Intrinsics.checkNotNullExpressionValue(title2, "getString(...)");
                    }
                    if (message2 == null) {
                        // The fallback body formats the latest app version ("" if unknown) into
                        // HTML and parses it with FROM_HTML_MODE_COMPACT, which is 63.
                        String latestVersion = RemoveObjectConfigs.getAppConfig().getLatestAppVersion();
                        if (latestVersion == null) {
                            latestVersion = "";
                        }
                        message2 = HtmlCompat.fromHtml(getString(R.string.popup_update_available_body, new Object[]{latestVersion}), 63);
                        Intrinsics.checkNotNullExpressionValue(message2, "fromHtml(...)");
                    }
                    UpdateAction openUrlAction2 = new UpdateAction(this, url2, 1);
                    DialogButtonAction dismissCallback = new DialogButtonAction(this, 0);
                    CallbackAction callbackAction = new CallbackAction(this, 1);
                    ActionDialogFragment actionDialogFragment2 = new ActionDialogFragment();
                    actionDialogFragment2.title = title2;
                    actionDialogFragment2.message = message2;
                    actionDialogFragment2.title = title2;
                    actionDialogFragment2.positiveAction = openUrlAction2;
                    actionDialogFragment2.negativeAction = dismissCallback;
                    // Cancelable, so besides the update and negative buttons it carries a separate
                    // dismissAction for when the dialog closes.
                    actionDialogFragment2.setCancelable(true);
                    actionDialogFragment2.iconRes = null;
                    actionDialogFragment2.gravity = 8388611;
                    actionDialogFragment2.dismissAction = callbackAction;
                    actionDialogFragment2.show(getSupportFragmentManager(), null);
                }
            }
        } else {
            Lifecycle lifecycle2 = getLifecycle();
            Intrinsics.checkNotNullExpressionValue(lifecycle2, "<get-lifecycle>(...)");
            BuildersKt.launch(LifecycleKt.getCoroutineScope(lifecycle2), mainDispatcher, CoroutineStart.DEFAULT, new ObserveConfigJob(this, null));
        }
        // This runs after the update branch above, whichever path was taken.
        onBeforeContent();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RevealWatermarkJob(this, null));
        onAfterContent();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveAllJob(this, null));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only layouts that contain watermark_container refresh the watermark state, and they do
        // so on every resume.
        if (findViewById(R.id.watermark_container) != null) {
            getViewModel().updateWatermarkState();
        }
    }

    // A popup with a title, a message, one action button and a close button (the toolbar's
    // revert popup). Mask 4, the one used, gives the close button the common_cancel label.
    public static void showPopup(BaseActivity activity, String title, String message, String buttonText, Function0 onButton, Function0 onClose, int mask) {
        // mask is not read here. onClose goes to the cancel slot and onButton to the ok slot,
        // matching showConfirmDialog's argument order.
        activity.showConfirmDialog(title, message, activity.getString(R.string.common_cancel), buttonText, onClose, onButton);
    }
}
