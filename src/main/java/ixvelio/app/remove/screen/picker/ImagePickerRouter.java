/*
 * Turns the states of an image pick into screen actions: a loading view while the pick is
 * processed, an error on failure, and, on success, the screen chosen by the success's service name
 * with the picked URI attached. handlePickupState is the entry point. It uses putImageUri and
 * launchIntent to build and start each screen. It calls the handler's reset after a failure and
 * after every success, whether or not the service was routed. Screens open through the optional
 * result launcher when one was given and through the activity otherwise, so only launcher-started
 * screens report results back.
 */
package ixvelio.app.remove.screen.picker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

import app.editor2.BaseActivity;

import com.iab.omid.library.inmobi.e.qAlX.knjILUlFc;

import dialog.DialogContent;

import app.dispatch.SwitchingLambda;

import navigation.EditorPreviewLauncher;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.account.AccountInfoActivity;
import ixvelio.app.remove.screen.aiart.AiArtActivity;
import ixvelio.app.remove.screen.aihair.AiHairActivity;
import ixvelio.app.remove.screen.aiskin.AiSkinActivity;
import ixvelio.app.remove.screen.crop.CropActivity;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.login.LoginActivity;
import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoActivity;
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity;
import ixvelio.app.remove.screen.restore.RestorationActivity;
import ixvelio.app.remove.screen.restyle.RestyleActivity;
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity;

import editor.state.Idle;
import editor.state.PickState;
import editor.state.ProcessPickFailed;
import editor.state.ProcessingPickImage;
import editor.state.Success;

public final class ImagePickerRouter {
    /**
     * Host screen: it shows and hides loading, shows the error dialogs, supplies isSampleImage for
     * every routed screen and is the context of each Intent.
     */
    public final BaseActivity activity;
    /**
     * Reset after each failed or successful pick, never after ProcessingPickImage or Idle.
     */
    public final ImageProcessorHost handler;
    /**
     * May be null; launchIntent then falls back to startActivity.
     */
    public final ActivityResultLauncher launcher;

    /**
     * activity and handler fail fast when null; launcher is not checked, because null is a valid
     * choice that switches launchIntent to startActivity.
     */
    public ImagePickerRouter(BaseActivity activity, ImageProcessorHost handler, ActivityResultLauncher launcher) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(handler, "imagePickerHandler");
        this.activity = activity;
        this.handler = handler;
        this.launcher = launcher;
    }

    /** Adds the picked URI under "uri", with a launcher or without. */
    public final void putImageUri(Intent intent, Uri inputUri) {
        intent.putExtra("uri", inputUri);
    }

    /**
     * Handles one state per call. ProcessingPickImage only shows the loading view, and both the
     * failure and success branches call dismissLoading first, so either of them closes it. Idle,
     * and any state not matched here, changes nothing.
     */
    public final void handlePickupState(PickState pickupImageState) {
        Intrinsics.checkNotNullParameter(pickupImageState, "pickupImageState");
        // The singleton states are matched with areEqual; Success is the only state matched by
        // type, because it carries the service and URI.
        if (Intrinsics.areEqual(pickupImageState, ProcessingPickImage.INSTANCE)) {
            BaseActivity.showLoadingWithoutTitle$default(this.activity);
        } else if (Intrinsics.areEqual(pickupImageState, ProcessPickFailed.INSTANCE)) {
            this.activity.dismissLoading();
            this.activity.showApiError();
            this.handler.reset();
        } else if (pickupImageState instanceof Success) {
            this.activity.dismissLoading();
            Success success = (Success) pickupImageState;
            String service = success.service;
            Uri inputUri = success.inputUri;
            // Every matched service ends with break route, which jumps past the update dialog
            // straight to the reset; only falling out of the switch reaches the dialog.
            route:
            {
                // Switches on the string's hashCode and then checks equals, as Java does for
                // string switches. A different name whose hash matches a case fails equals, breaks
                // out of the switch and gets the update dialog. Example: "crop" hashes to 99*29791
                // + 114*961 + 111*31 + 112 = 3062416, passes equals and opens CropActivity.
                switch (service.hashCode()) {
                    case -1796746793: {
                        if (!service.equals("passport_maker")) {
                            break;
                        }
                        // Screen-launching cases share one shape: an explicit Intent for the
                        // target class, the sample flag under ARG_IS_SAMPLE_IMAGE, the URI through
                        // putImageUri, then launchIntent.
                        Intent intent = new Intent(this.activity, ProfilePhotoActivity.class);
                        intent.putExtra("ARG_IS_SAMPLE_IMAGE", this.activity.isSampleImage);
                        putImageUri(intent, inputUri);
                        launchIntent(intent);
                        break route;
                    }
                    case -1422313585: {
                        if (!service.equals("adjust")) {
                            break;
                        }
                        // Preview-based tools go through EditorPreviewLauncher with the URI, the
                        // matched service name and the sample flag; they bypass launchIntent, so
                        // the result launcher is not used for them.
                        EditorPreviewLauncher.start(this.activity, inputUri, service, this.activity.isSampleImage);
                        break route;
                    }
                    case -1307827859: {
                        if (!service.equals("editor")) {
                            break;
                        }
                        Intent intent = new Intent(this.activity, EditorActivity.class);
                        intent.putExtra("ARG_IS_SAMPLE_IMAGE", this.activity.isSampleImage);
                        putImageUri(intent, inputUri);
                        launchIntent(intent);
                        break route;
                    }
                    case -1235828213: {
                        if (!service.equals("add_text")) {
                            break;
                        }
                        EditorPreviewLauncher.start(this.activity, inputUri, service, this.activity.isSampleImage);
                        break route;
                    }
                    case -1009128652: {
                        if (!service.equals("ai_skin")) {
                            break;
                        }
                        Intent intent = new Intent(this.activity, AiSkinActivity.class);
                        intent.putExtra("ARG_IS_SAMPLE_IMAGE", this.activity.isSampleImage);
                        putImageUri(intent, inputUri);
                        launchIntent(intent);
                        break route;
                    }
                    case -854547461: {
                        if (!service.equals("filters")) {
                            break;
                        }
                        EditorPreviewLauncher.start(this.activity, inputUri, service, this.activity.isSampleImage);
                        break route;
                    }
                    case -584346486: {
                        if (!service.equals("enhance_image")) {
                            break;
                        }
                        Intent intent = new Intent(this.activity, EnhanceImageActivity.class);
                        intent.putExtra("ARG_IS_SAMPLE_IMAGE", this.activity.isSampleImage);
                        putImageUri(intent, inputUri);
                        launchIntent(intent);
                        break route;
                    }
                    case -293554168: {
                        if (!service.equals("remove_text")) {
                            break;
                        }
                        // The literal passed here equals service, since the equals check just
                        // succeeded.
                        EditorPreviewLauncher.start(this.activity, inputUri, "remove_text", this.activity.isSampleImage);
                        break route;
                    }
                    case -293461152: {
                        if (!service.equals("remove_wire")) {
                            break;
                        }
                        EditorPreviewLauncher.start(this.activity, inputUri, "remove_wire", this.activity.isSampleImage);
                        break route;
                    }
                    case 3062416: {
                        if (!service.equals("crop")) {
                            break;
                        }
                        Intent intent = new Intent(this.activity, CropActivity.class);
                        intent.putExtra("ARG_IS_SAMPLE_IMAGE", this.activity.isSampleImage);
                        putImageUri(intent, inputUri);
                        launchIntent(intent);
                        break route;
                    }
                    case 92962932: {
                        if (!service.equals("anime")) {
                            break;
                        }
                        Intent intent;
                        // the companion's class id decides which screen opens
                        switch (AiArtActivity.classId) {
                            case 20:
                                intent = new Intent(this.activity, AiArtActivity.class);
                                break;
                            default:
                                intent = new Intent(this.activity, LoginActivity.class);
                                break;
                        }
                        // The extras are added after the target class is chosen, so either
                        // possible screen gets the same sample flag and URI.
                        intent.putExtra("ARG_IS_SAMPLE_IMAGE", this.activity.isSampleImage);
                        putImageUri(intent, inputUri);
                        launchIntent(intent);
                        break route;
                    }
                    case 112850889: {
                        if (!service.equals("remove_background")) {
                            break;
                        }
                        Intent intent = new Intent(this.activity, RemoveBackgroundActivity.class);
                        intent.putExtra("ARG_IS_SAMPLE_IMAGE", this.activity.isSampleImage);
                        putImageUri(intent, inputUri);
                        launchIntent(intent);
                        break route;
                    }
                    case 327209118: {
                        if (!service.equals("restoration")) {
                            break;
                        }
                        Intent intent = new Intent(this.activity, RestorationActivity.class);
                        intent.putExtra("ARG_IS_SAMPLE_IMAGE", this.activity.isSampleImage);
                        putImageUri(intent, inputUri);
                        launchIntent(intent);
                        break route;
                    }
                    case 688590245: {
                        if (!service.equals("hair_ai")) {
                            break;
                        }
                        Intent intent;
                        // the companion's class id decides which screen opens
                        switch (AiHairActivity.classId) {
                            case 20:
                                intent = new Intent(this.activity, AccountInfoActivity.class);
                                break;
                            default:
                                intent = new Intent(this.activity, AiHairActivity.class);
                                break;
                        }
                        intent.putExtra("ARG_IS_SAMPLE_IMAGE", this.activity.isSampleImage);
                        putImageUri(intent, inputUri);
                        launchIntent(intent);
                        break route;
                    }
                    case 1097529182: {
                        if (!service.equals("restyle")) {
                            break;
                        }
                        Intent intent = new Intent(this.activity, RestyleActivity.class);
                        intent.putExtra("ARG_IS_SAMPLE_IMAGE", this.activity.isSampleImage);
                        putImageUri(intent, inputUri);
                        launchIntent(intent);
                        break route;
                    }
                    case 1099411017: {
                        if (!service.equals("sky_wizard")) {
                            break;
                        }
                        Intent intent = new Intent(this.activity, SkyWizardActivity.class);
                        intent.putExtra("ARG_IS_SAMPLE_IMAGE", this.activity.isSampleImage);
                        putImageUri(intent, inputUri);
                        launchIntent(intent);
                        break route;
                    }
                    case 1215941466: {
                        if (!service.equals("remove_object")) {
                            break;
                        }
                        Intent intent = new Intent(this.activity, RemoveObjectActivity.class);
                        intent.putExtra("ARG_IS_SAMPLE_IMAGE", this.activity.isSampleImage);
                        putImageUri(intent, inputUri);
                        launchIntent(intent);
                        break route;
                    }
                    case 1394011894: {
                        if (!service.equals("editor_preview")) {
                            break;
                        }
                        EditorPreviewLauncher.start(this.activity, inputUri, service, this.activity.isSampleImage);
                        break route;
                    }
                    case 1531715286: {
                        // The expected name is read from a constant in another class; this preview
                        // case runs only when service equals it.
                        if (!service.equals(knjILUlFc.gGrDjRgMTkj)) {
                            break;
                        }
                        EditorPreviewLauncher.start(this.activity, inputUri, service, this.activity.isSampleImage);
                        break route;
                    }
                    default:
                        break;
                }
                // unknown services ask the user to update the app
                this.activity.showErrorDialog(new DialogContent(R.string.update_app_message, R.string.popup_force_update_btn_update, 3), null, new SwitchingLambda(this, 24));
            }
            // Runs after a routed service and after the update dialog alike, since both paths
            // leave the labeled block here.
            this.handler.reset();
        } else {
            // The comparison result is discarded, so Idle, like any other unmatched state, has no
            // effect.
            Intrinsics.areEqual(pickupImageState, Idle.INSTANCE);
        }
    }

    /** The screen the router opens from; the update dialog's store action starts from it. */
    public final Context getContext() {
        return this.activity;
    }

    /**
     * With a launcher, the started screen's result goes to whatever callback was registered with
     * that launcher. Without one, startActivity starts the screen and no result comes back through
     * this router.
     */
    public final void launchIntent(Intent intent) {
        ActivityResultLauncher launcher = this.launcher;
        if (launcher != null) {
            launcher.launch(intent);
        } else {
            this.activity.startActivity(intent);
        }
    }
}
