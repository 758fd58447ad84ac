/*
 * Turns home-screen actions into navigation and analytics. Each public action starts an activity
 * or a permission request on the held activity, then logs a named analytics event. The constructor
 * builds one permission helper for images and one for videos from the same activity, and it
 * registers a picker result callback. selectService sends "enhance_video" to the video helper and
 * every other service to the image helper. startDeepLinkActivity catches any failure and only logs
 * it, so openDeepLink still goes on to record its event.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import analytics.AppAnalyticsTracker;
import app.editor2.BaseActivity;
import app.ui.util.UiHelpers;
import kotlin.Pair;
import kotlin.Result;
import kotlin.Unit;
import f.PickerResultContract;
import p6.CapturedLambda;
import kotlin.ResultKt;
import intents.PremiumIntents;
import ixvelio.app.remove.screen.picker.PermissionChecker;
import ixvelio.app.remove.screen.video.picker.VideoPermissionRequester;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import xs.PremiumScreenMode;
import dispatch.CallbackDispatcher;

public final class HomeNavigator {
    public final BaseActivity activity;
    public final HomeViewModelCallback homeViewModelCallback;
    public final PermissionChecker pickerLauncher;
    public final VideoPermissionRequester videoPickerLauncher;

    public HomeNavigator(BaseActivity baseActivity, HomeViewModelCallback homeViewModelCallback) {
        Intrinsics.checkNotNullParameter(baseActivity, "activity");
        this.activity = baseActivity;
        this.homeViewModelCallback = homeViewModelCallback;
        this.pickerLauncher = new PermissionChecker(baseActivity);
        this.videoPickerLauncher = new VideoPermissionRequester(baseActivity);
        // The launcher returned by registration is checked for null and then discarded. Results
        // arrive through the CallbackDispatcher built with this navigator and 22. AndroidX
        // requires this registration before the activity is started, so the navigator has to be
        // created early in the activity's life.
        Intrinsics.checkNotNullExpressionValue(baseActivity.registerForActivityResult(new PickerResultContract(), new CallbackDispatcher(this, 22)), "registerForActivityResult(...)");
    }

    public final void openDeepLink(String deepLink) {
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");
        startDeepLinkActivity(deepLink);
        // getClass() throws if the callback is null. The deep link has already been started by
        // then, but the event is not logged.
        this.homeViewModelCallback.getClass();
        Bundle bundle = UiHelpers.pairsToBundle(new Pair("deeplink", deepLink));
        AppAnalyticsTracker.analytics().logEvent("HOMEPAGE_CLICK_TOP_BANNER", bundle);
    }

    /**
     * Parses the link and starts a VIEW intent for it. Any Throwable, such as the
     * ActivityNotFoundException raised when no app handles the URI, is wrapped as a Result failure
     * and logged with Timber. Callers never see the exception.
     */
    public final void startDeepLinkActivity(String deepLink) {
        Object createFailure;
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");
        try {
            Uri uri = Uri.parse(deepLink);
            BaseActivity activity = this.activity;
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            activity.startActivity(intent);
            createFailure = Unit.INSTANCE;
        } catch (Throwable th2) {
            createFailure = ResultKt.createFailure(th2);
        }
        // On success createFailure holds Unit, so exception is null and nothing is logged. Only
        // the catch branch produces a Result.Failure.
        Throwable exception = createFailure instanceof Result.Failure ? ((Result.Failure) createFailure).exception : null;
        if (exception != null) {
            Timber.e(exception);
        }
    }

    /**
     * Opens the premium screen in the given mode, with "home_pro_icon" as the source, then logs
     * the pro-button event with an empty bundle.
     */
    public final void openPremiumPlan(PremiumScreenMode mode) {
        Context context = this.activity;
        context.startActivity(PremiumIntents.createIntent(context, "home_pro_icon", mode, 8));
        this.homeViewModelCallback.getClass();
        Bundle bundle = new Bundle();
        AppAnalyticsTracker.analytics().logEvent("HOMEPAGE_CLICK_PRO_BUTTON", bundle);
    }

    /**
     * Starts a permission request for the chosen service and logs the choice under "service_mode".
     */
    public final void selectService(String service) {
        Intrinsics.checkNotNullParameter(service, "service");
        // Only the exact string "enhance_video" takes the video path. For example,
        // "enhance_photo", or any other value, goes to the image helper.
        boolean isVideoService = Intrinsics.areEqual(service, "enhance_video");
        PermissionChecker pickerLauncher = this.pickerLauncher;
        VideoPermissionRequester videoPickerLauncher = this.videoPickerLauncher;
        if (isVideoService) {
            OpenVideoPicker callback = new OpenVideoPicker(this, 2);
            videoPickerLauncher.requestPermissions(callback, true);
        } else {
            // The callback captures this navigator and the service name, so the image permission
            // helper can act on the chosen service.
            CapturedLambda callback2 = new CapturedLambda(24, this, service);
            pickerLauncher.requestPermissions(callback2, true);
        }
        // The event is logged after requestPermissions returns, on both branches.
        this.homeViewModelCallback.getClass();
        Bundle bundle = UiHelpers.pairsToBundle(new Pair("service_mode", service));
        AppAnalyticsTracker.analytics().logEvent("HOMEPAGE_CLICK_SERVICE", bundle);
    }
}
