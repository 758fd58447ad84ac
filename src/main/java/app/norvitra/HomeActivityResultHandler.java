/*
 * Handles two activity results on the passport-maker home screen. Type 0 handles the
 * background-removal result, and any other type handles an image pick. A picked image's uri is
 * passed to openRemoveBackground. A successful removal result is forwarded, together with the
 * activity's current PassportTemplate, to NorviTraEditorPreviewActivity. Result code 2 from the
 * removal screen relaunches ImagePickerActivity through pickImageLauncher.
 */
package app.norvitra;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import ixvelio.app.remove.norvitra.data.PassportTemplate;
import ixvelio.app.remove.norvitra.screen.editor.preview.NorviTraEditorPreviewActivity;
import ixvelio.app.remove.norvitra.screen.home.NorviTraHomeComposeActivity;
import ixvelio.app.remove.norvitra.screen.removebg.NorviTraRemovedImageData;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HomeActivityResultHandler implements ActivityResultCallback<ActivityResult> {

    public final int type;
    public final NorviTraHomeComposeActivity activity;

    public HomeActivityResultHandler(NorviTraHomeComposeActivity norviTraHomeComposeActivity, int i) {
        this.type = i;
        this.activity = norviTraHomeComposeActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        switch (this.type) {
            case 0:
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
                int i = NorviTraHomeComposeActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                int resultCode = result.getResultCode();
                // -1 is Activity.RESULT_OK. The editor preview opens only when both the returned
                // removed-image data and the activity's template are non-null; otherwise nothing
                // happens.
                if (resultCode == -1) {
                    android.content.Intent data = result.getData();
                    NorviTraRemovedImageData removedImageData = data != null ? (NorviTraRemovedImageData) data.getParcelableExtra("data") : null;
                    if (removedImageData != null) {
                        PassportTemplate template = this.activity.template;
                        if (template != null) {
                            int i2 = NorviTraEditorPreviewActivity.q;
                            // The template and removed data travel as the KEY_TEMPLATE and
                            // KEY_REMOVE_DATA extras, so the editor screen must read those exact
                            // keys.
                            android.content.Intent putExtra = new android.content.Intent(this.activity, NorviTraEditorPreviewActivity.class).putExtra("KEY_TEMPLATE", template);
                            Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
                            android.content.Intent putExtra2 = putExtra.putExtra("KEY_REMOVE_DATA", removedImageData);
                            Intrinsics.checkNotNullExpressionValue(putExtra2, "putExtra(...)");
                            this.activity.startActivity(putExtra2);
                        }
                    }
                } else if (resultCode == 2) {
                    android.content.Intent intent = new android.content.Intent(this.activity, ImagePickerActivity.class);
                    intent.putExtra("FEATURE", "passport_maker");
                    intent.putExtra("SHOULD_SEND_RESULT", true);
                    this.activity.pickImageLauncher.launch(intent);
                }
                break;
            default:
                androidx.activity.result.ActivityResult result2 = (ActivityResult) obj;
                int i3 = NorviTraHomeComposeActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                android.content.Intent data2 = result2.getData();
                // The pick branch does not check the result code. It acts only when the returned
                // intent carries a data uri.
                if (data2 != null) {
                    android.net.Uri data3 = data2.getData();
                    if (data3 != null) {
                        this.activity.openRemoveBackground(data3);
                    }
                }
                break;
        }
    }
}
