/*
 * Routes callbacks from many unrelated sources through one class: tool mode changes, task
 * continuations, activity results, list clicks, ad impressions, cache checks, provider arrival and
 * a quota button. Each instance holds a target object and an integer kind. Methods that switch on
 * kind cast target to the type their branch expects, so the kind and target given at construction
 * must match, or the callback fails with a ClassCastException when it fires. The tool-mode,
 * provider, cache, success-continuation and quota callbacks do not switch; they ignore kind and
 * read only the target. Both fields are final, so any state that changes lives in the target or in
 * objects reached through it.
 */
package dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.widget.Group;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.slider.Slider;
import com.google.firebase.inappmessaging.internal.RateLimitProto;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;
import com.vungle.ads.NativeAd;
import com.vungle.ads.BannerView;
import com.vungle.ads.internal.ImpressionTracker.ImpressionListener;

import ui.binding.DialogCustomSizeBinding;

import kotlinx.coroutines.Dispatchers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.flow.MutableStateFlow;

import ms.EnhanceImageViewModel;
import ms.EnhanceJob;

import user.UserPreferences;

import ixvelio.app.remove.customview.ManualToolsView;
import ixvelio.app.remove.data.PhotoBackground;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem;
import ixvelio.app.remove.screen.picker.AlbumPickerController;
import ixvelio.app.remove.screen.picker.SimpleImagePickerActivity;
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundSelectionController;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundUiModel;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundViewModel;
import ixvelio.app.remove.screen.removebg.editbackground.ImageCategory;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundCallbackImpl;
import ixvelio.app.remove.screen.removebg.editbackground.PhotoItemViewModel;
import ixvelio.app.remove.screen.skywizard.SkyBackgroundItemViewModel_;
import ixvelio.app.remove.screen.skywizard.SkyBackgroundSelectionController;
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerEditorActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

import albumlist.AlbumModel_;
import ixvelio.app.remove.screen.picker.PickerCallback;
import analytics.AppAnalyticsTracker;
import app.editor2.BaseActivity;
import app.home.HomeNavigator;
import app.popup.SaveFinishDialog;
import androidx.core.os.BundleKt;
import cache.CacheChecker;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import colorpicker.ColorPickerListener;
import core.AppContext;
import com.google.firebase.inject.Provider;
import com.google.firebase.inject.Deferred;
import events.MessageBatch;
import functions.FunctionDefaults;
import functions.ValueConsumer;
import json.types.RemoveService;
import listeners.MessageListener;
import com.google.android.datatransport.Transformer;
import messaging.CampaignCache;
import messaging.EnhanceVideoRepositoryBase;
import messaging.RateLimitAction;
import messaging.TokenHolder;
import providers.SessionProvider;
import reactive.ObservedOperation;
import reactive.ReactiveSource;
import servicelist.ServiceItemModel;
import com.google.firebase.sessions.SessionEvent;
import com.google.firebase.sessions.SessionEvents;
import kotlin.text.Charsets;
import tools.ToolModeListener;
import kotlin.Pair;

/**
 * Shared callback implementation; {@code kind} selects which behaviour a callback runs.
 */
public final class CallbackDispatcher implements Continuation, Transformer, Deferred.DeferredHandler, MessageListener, SuccessContinuation, CacheChecker, ImpressionListener, ActivityResultCallback, ToolModeListener, OnModelClickListener, ColorPickerListener, ixvelio.app.remove.customview.QuotaView.Callbacks {
    /**
     * Selects the branch in methods that switch on it; any value not matched by a case falls to
     * the default branch, so an unlisted kind still runs the default behaviour and its cast.
     */
    public final int kind;
    /**
     * The object each callback acts on; its expected type depends on the method and kind, and it
     * is cast on every call rather than checked when the instance is built.
     */
    public final Object target;

    /**
     * Stores both values without validation, so a target of the wrong type for the kind only shows
     * up when a callback casts it.
     */
    public CallbackDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Mode 0 shows the brush group and hides the lasso group, mode 1 does the reverse, and mode 2
     * hides the lasso group and the brush buttons while showing the slider; any other value
     * changes no visibility but still refreshes and notifies.
     */
    @Override
    public final void onToolModeChanged(int i) {
        ManualToolsView toolsView = (ManualToolsView) this.target;
        DialogCustomSizeBinding binding = toolsView.binding;
        if (i == 0) {
            Group brushGroup = (Group) binding.brushGroup;
            brushGroup.setVisibility(View.VISIBLE);
            Group lassoGroup = (Group) binding.lassoGroup;
            lassoGroup.setVisibility(View.GONE);
        } else if (i == 1) {
            Group brushGroup = (Group) binding.brushGroup;
            brushGroup.setVisibility(View.GONE);
            Group lassoGroup = (Group) binding.lassoGroup;
            lassoGroup.setVisibility(View.VISIBLE);
        } else if (i == 2) {
            // Mode 2 leaves the brush group as the previous mode set it, and marks the plus and
            // minus buttons INVISIBLE, so they keep their space in the layout.
            Group lassoGroup = (Group) binding.lassoGroup;
            lassoGroup.setVisibility(View.GONE);
            View brushPlus = (ImageView) binding.brushPlus;
            brushPlus.setVisibility(View.INVISIBLE);
            View brushMinus = (ImageView) binding.brushMinus;
            brushMinus.setVisibility(View.INVISIBLE);
            View slider = (Slider) binding.slider;
            slider.setVisibility(View.VISIBLE);
        }
        // Runs before the listener is called, so the listener sees the tools already refreshed for
        // the new mode.
        toolsView.refreshTools();
        Function1 listener = toolsView.onModeChangedListener;
        if (listener != null) {
            listener.invoke(i);
        }
    }

    /**
     * Kind 3 records the rate limit in the repository's rate-limit store and returns an
     * ObservedOperation built from that source, the shared empty consumer and a RateLimitAction
     * holding the repository and limit; every other kind treats the value as a session event and
     * returns it encoded as bytes.
     */
    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 3: {
                EnhanceVideoRepositoryBase repository = (EnhanceVideoRepositoryBase) this.target;
                RateLimitProto.RateLimit limit = (RateLimitProto.RateLimit) value;
                ReactiveSource source = repository.rateLimits.record(limit);
                RateLimitAction action = new RateLimitAction(3, repository, limit);
                ValueConsumer consumer = FunctionDefaults.emptyConsumer;
                return new ObservedOperation(source, consumer, action);
            }
            default: {
                SessionEvent event = (SessionEvent) value;
                // The sessions encoder turns the event into a string, which is then converted with
                // an explicit UTF-8 charset so the bytes do not depend on the platform default.
                String encoded = SessionEvents.INSTANCE.getSESSION_EVENT_ENCODER$com_google_firebase_firebase_sessions().encode(event);
                return encoded.getBytes(Charsets.UTF_8);
            }
        }
    }

    /**
     * Each branch acts only when the result code is RESULT_OK; the default branch differs in that
     * it also logs a failed upload for any other code.
     */
    @Override
    public final void onActivityResult(Object value) {
        switch (this.kind) {
            case 14: {
                Context context = (BaseActivity) this.target;
                ActivityResult result = (ActivityResult) value;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    // A missing intent or missing URI ends this branch with no effect; only a
                    // non-null URI opens the video editor, with the URI set as the intent's data.
                    Uri uri = data != null ? data.getData() : null;
                    if (uri != null) {
                        Intent intent = new Intent(context, VideoEnhancerEditorActivity.class);
                        intent.setData(uri);
                        context.startActivity(intent);
                    }
                }
                return;
            }
            case 21: {
                EnhanceImageActivity activity = (EnhanceImageActivity) this.target;
                ActivityResult result = (ActivityResult) value;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    String source = data != null ? data.getStringExtra("source") : null;
                    // When the source extra equals this constant, an EnhanceJob is launched on the
                    // IO dispatcher in the view model's scope; any other value, including a
                    // missing extra, performs a click on the action button instead.
                    if ("image_enhance_more_face_detected".equals(source)) {
                        EnhanceImageViewModel viewModel = activity.getViewModel();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                new EnhanceJob(viewModel, 2, true, null));
                    } else {
                        activity.getBinding().actionButton.performClick();
                    }
                }
                return;
            }
            case 22: {
                HomeNavigator navigator = (HomeNavigator) this.target;
                ActivityResult result = (ActivityResult) value;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        // The chosen item comes back as a parcelable extra and its deep link is
                        // opened through the navigator; a missing intent or item does nothing.
                        HomeServiceUseCaseItem item = (HomeServiceUseCaseItem) data.getParcelableExtra("KEY_SERVICE_USE_CASE_ID");
                        if (item != null) {
                            navigator.openDeepLink(item.getDeepLink());
                        }
                    }
                }
                return;
            }
            case 25: {
                SimpleImagePickerActivity activity = (SimpleImagePickerActivity) this.target;
                ActivityResult result = (ActivityResult) value;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // The image is taken from the view model's cameraOutputFile rather than from
                    // the result intent; when that field is null the result is ignored even on
                    // RESULT_OK, and no analytics event is logged.
                    File file = activity.getViewModel().cameraOutputFile;
                    if (file != null) {
                        Uri uri = Uri.fromFile(file);
                        if (uri != null) {
                            activity.onImageSelected(uri, false);
                            Bundle bundle = new Bundle();
                            AppAnalyticsTracker.analytics().logEvent("IMAGE_PICKER_CAMERA", bundle);
                        }
                    }
                }
                return;
            }
            default: {
                // Appends the returned image URI as a new PhotoBackground to the category on the
                // selected tab, publishes the updated UI model, and logs the upload outcome.
                EditBackgroundFragment fragment = (EditBackgroundFragment) this.target;
                ActivityResult result = (ActivityResult) value;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intentData = result.getData();
                    if (intentData != null) {
                        Uri data = intentData.getData();
                        if (data != null) {
                            EditBackgroundViewModel viewModel = fragment.getViewModel();
                            MutableStateFlow state = viewModel.uiState;
                            List categories = ((EditBackgroundUiModel) state.getValue()).backgroundTypes;
                            if (categories != null) {
                                // The selected tab index picks the category; if the entry there is
                                // not an ImageCategory, the update is skipped but success is still
                                // logged below.
                                int index = ((EditBackgroundUiModel) state.getValue()).selectedTabIndex;
                                Object item = categories.get(index);
                                ImageCategory category = item instanceof ImageCategory ? (ImageCategory) item : null;
                                if (category != null) {
                                    // Copies the backgrounds into a new mutable list so the
                                    // existing category object is not changed; the new background
                                    // carries the category name and the URI string in both of its
                                    // last two fields.
                                    ArrayList backgrounds = (ArrayList) CollectionsKt.toMutableList((Collection) category.getPhotoBackgrounds());
                                    backgrounds.add(new PhotoBackground(null, "", category.getName(), data.toString(), data.toString()));
                                    ImageCategory updated = new ImageCategory(category.getName(),
                                            CollectionsKt.toList(backgrounds), category.isUploadedCategory());
                                    // Only the entry at the selected index is replaced: with
                                    // categories [c0, c1, c2] and index 1, the list becomes [c0,
                                    // updated, c2].
                                    ArrayList updatedCategories = (ArrayList) CollectionsKt.toMutableList((Collection) categories);
                                    updatedCategories.set(index, updated);
                                    Object current;
                                    // Re-reads the state on each attempt and retries until
                                    // compareAndSet succeeds against the value just read; the copy
                                    // keeps the rest of that latest value, and the category list
                                    // and the pair of updated category and URI string built above
                                    // are reused on every retry.
                                    do {
                                        current = state.getValue();
                                    } while (!state.compareAndSet(current,
                                            EditBackgroundUiModel.copy((EditBackgroundUiModel) current, null,
                                                    updatedCategories, 0, new Pair(updated, data.toString()), 0.0F, 0.0F,
                                                    null, null, false, null, null, null, 3061)));
                                    // Called only after the new state is stored, so the view model
                                    // works from the list that already holds the added background.
                                    viewModel.onBackgroundsChanged();
                                }
                            }
                        }
                    }
                    // Logged whenever the result code is OK, even when no background was added
                    // because the data, URI, category list or category was missing.
                    Bundle bundle = BundleKt.bundleOf(new Pair("upload_status", "succeeded"));
                    AppAnalyticsTracker.analytics().logEvent("REMOVEBG_EDITBG_UPLOAD_STATUS", bundle);
                } else {
                    Bundle bundle = BundleKt.bundleOf(new Pair("upload_status", "failed"));
                    AppAnalyticsTracker.analytics().logEvent("REMOVEBG_EDITBG_UPLOAD_STATUS", bundle);
                }
                return;
            }
        }
    }

    @Override
    public final void onMessageReceived(MessageBatch batch) {
        ((SessionProvider) this.target).source.getClass();
    }

    /**
     * Kind 16 clears the watch-ads watermark preference, hands the chosen service to the dialog's
     * listener and logs the service id; kinds 24, 27 and the default branch forward the clicked
     * model to their controllers.
     */
    @Override
    public final void onClick(EpoxyModel epoxyModel, Object obj, View view, int i) {
        switch (this.kind) {
            case 16: {
                SaveFinishDialog dialog = (SaveFinishDialog) this.target;
                ServiceItemModel model = (ServiceItemModel) epoxyModel;
                RemoveService service = model.getService();
                // Written before the listener runs, so code reached from the listener already
                // reads the preference as false.
                UserPreferences.putBoolean(AppContext.get(), "disable_watermark_by_watch_ads", false);
                Function1 listener = dialog.onServiceSelected;
                if (listener != null) {
                    listener.invoke(service);
                }
                Pair[] params = new Pair[1];
                params[0] = new Pair("service_name", model.getService().id);
                Bundle bundle = BundleKt.bundleOf(params);
                AppAnalyticsTracker.analytics().logEvent("SELECTOR_CLICK_SERVICE", bundle);
                return;
            }
            case 24: {
                // The album picker's row: the album goes to the picker's listener, if any.
                PickerCallback listener = ((AlbumPickerController) this.target).getListener();
                if (listener != null) {
                    listener.onResult(((AlbumModel_) epoxyModel).album());
                }
                return;
            }
            case 27: {
                // A background photo: selected in the editor, and its link logged.
                BackgroundSelectionController.Callbacks callbacks = ((BackgroundSelectionController) this.target).getCallbacks();
                if (callbacks != null) {
                    PhotoItemViewModel model = (PhotoItemViewModel) epoxyModel;
                    ((EditBackgroundCallbackImpl) callbacks).getFragment().getViewModel().selectItem(model.photoType, model.photoUrl);
                    AppAnalyticsTracker.analytics().logEvent("REMOVEBG_EDITBG_IMAGE_CLICK_IMAGE", BundleKt.bundleOf(new Pair("image_link", model.photoUrl)));
                }
                return;
            }
            default: {
                // A sky background: handed to the sky controller's callbacks, if any.
                SkyBackgroundSelectionController.Callbacks callbacks = ((SkyBackgroundSelectionController) this.target).getCallbacks();
                if (callbacks != null) {
                    callbacks.onBackgroundSelected(((SkyBackgroundItemViewModel_) epoxyModel).photoBackground());
                }
                return;
            }
        }
    }

    /**
     * Stores whatever the provider yields into the holder's value field, replacing any earlier
     * value.
     */
    @Override
    public final void handle(Provider provider) {
        TokenHolder holder = (TokenHolder) this.target;
        holder.value = provider.get();
    }

    /**
     * A non-zero expiration in the response decides alone: the cache is fresh while the current
     * time is before it. With zero, the limit is the cache file's last-modified time plus one day;
     * for example, a file modified at 1,000 ms stays fresh until 86,401,000 ms.
     */
    @Override
    public final boolean isCacheFresh(Object obj) {
        CampaignCache cache = (CampaignCache) this.target;
        FetchEligibleCampaignsResponse response = (FetchEligibleCampaignsResponse) obj;
        long expiration = response.getExpirationEpochTimestampMillis();
        long now = System.currentTimeMillis();
        File file = new File(cache.context.getApplicationContext().getFilesDir(), "fiam_eligible_campaigns_cache_file");
        if (expiration != 0L) {
            return now < expiration;
        }
        // Without an expiration, a cache file is considered fresh for one day.
        if (!file.exists()) {
            // A missing cache file counts as fresh when the response has no expiration.
            return true;
        }
        return now < file.lastModified() + TimeUnit.DAYS.toMillis(1L);
    }

    /**
     * Kind 11 uses the NativeAd target. Every other kind casts target to BannerView.
     */
    @Override
    public final void onImpression(View view) {
        switch (this.kind) {
            case 11:
                ((NativeAd) this.target).onImpression(view);
                return;
            default:
                ((BannerView) this.target).onImpression(view);
                return;
        }
    }

    /**
     * Ignores the incoming value and returns an already-completed task holding the target, so the
     * chained task continues with the target as its result.
     */
    @Override
    public final Task then(Object obj) {
        return Tasks.forResult(this.target);
    }

    /**
     * Kind 0 counts the target latch down once per completed task and returns null, whatever the
     * task's outcome; other kinds read a Bundle result and turn it into a token string or an
     * IOException.
     */
    @Override
    public final Object then(Task task) throws Exception {
        switch (this.kind) {
            case 0:
                ((CountDownLatch) this.target).countDown();
                return null;
            default: {
                // getResult with IOException.class rethrows a task failure of that type as is, so
                // it reaches the caller unchanged.
                Bundle result = (Bundle) ((Task<?>) task).getResult(IOException.class);
                if (result == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                // The token is read from registration_id, falling back to unregistered. Only when
                // both are missing is error checked: "RST" becomes INSTANCE_ID_RESET, any other
                // error string becomes the exception message, and no error at all gives
                // SERVICE_NOT_AVAILABLE, as a null bundle does.
                String token = result.getString("registration_id");
                if (token == null) {
                    token = result.getString("unregistered");
                    if (token == null) {
                        String error = result.getString("error");
                        if ("RST".equals(error)) {
                            throw new IOException("INSTANCE_ID_RESET");
                        }
                        if (error != null) {
                            throw new IOException(error);
                        }
                        result.toString();
                        new Throwable();
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                }
                return token;
            }
        }
    }

    /** Kind 18: the AI hair screen's quota bar asks for more uses, which the premium plans give. */
    @Override
    public final void onGetMoreClick() {
        ixvelio.app.remove.screen.aihair.AiHairActivity activity = (ixvelio.app.remove.screen.aihair.AiHairActivity) this.target;
        // Launching through the activity's registered launcher instead of startActivity means any
        // result comes back to that launcher's callback.
        activity.getPremiumLauncher().launch(ixvelio.app.remove.screen.premium.PremiumPlanActivity.Companion.createIntent(activity, "ai_hair_quota"));
    }
}
