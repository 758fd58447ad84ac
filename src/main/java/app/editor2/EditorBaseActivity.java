/*
 * Base screen for editor features: subclasses supply the bottom bar and a QuotaAwareViewModel and
 * implement onReady. onCreate starts CollectQueueJob in the activity's coroutine scope,
 * setupBottomBar prepares the bar with a title and callbacks, and openResult either forwards a
 * finished result to the preview screen or returns it to the caller, finishing this screen either
 * way.
 */
package app.editor2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.s_2;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.customview.EditorBottomBar;
import ixvelio.app.remove.screen.preview.EditorPreviewActivity;
import app.editor.compose.AppUtils;
import views.ViewUtils;

public abstract class EditorBaseActivity extends BaseActivity {

    public EditorBaseActivity() {
        // LazyThreadSafetyMode.NONE skips synchronization, so the value must be initialised from a
        // single thread.
        LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyValueFactory(this, 1));
    }

    public abstract void onReady();

    public abstract EditorBottomBar getBottomBar();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.launchInActivityScope(this, new CollectQueueJob(this, null));
    }

    public abstract QuotaAwareViewModel getQuotaViewModel();

    public final void setupBottomBar(EditorBottomBar bar, int titleRes) {
        ViewUtils.setup(bar);
        String string = getString(titleRes);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The bar shows the title on a single line.
        bar.setTitle(string.replace("\n", " "));
        bar.setCallbacks(new s_2(this, 0));
    }

    public final void openResult(Uri resultUri, String serviceApi) {
        Intrinsics.checkNotNullParameter(resultUri, "resultUri");
        // getParcelableExtra returns null when the launching intent has no "uri" extra, and that
        // selects the return-to-caller branch.
        Uri parcelableExtra = getIntent().getParcelableExtra("uri");
        if (parcelableExtra != null) {
            // Opened with a source image: show the result in the preview screen.
            boolean isSampleImage = this.isSampleImage;
            Intent intent = new Intent(this, (Class<?>) EditorPreviewActivity.class);
            intent.putExtra("uri", parcelableExtra);
            intent.putExtra("service", serviceApi);
            intent.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage);
            intent.putExtra("result_uri", resultUri);
            startActivity(intent);
        } else {
            // Otherwise hand the result back to the caller.
            Intent intent2 = new Intent();
            intent2.putExtra("uri", resultUri);
            intent2.putExtra("service", serviceApi);
            // -1 is Activity.RESULT_OK, so the caller receives the result uri and service name in
            // its result intent.
            setResult(-1, intent2);
        }
        // Runs in both branches; in the preview branch the preview activity is started first.
        finish();
    }
}
