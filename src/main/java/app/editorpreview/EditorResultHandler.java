/*
 * One ActivityResultCallback class serves several launchers of the editor preview activity; the
 * type given at construction picks which result is handled. Type 0 reloads the image source from a
 * returned uri and service. Type 1 renders the canvas into the view model's bitmap, and type 2
 * applies a returned template. Type 3 adds, restyles or removes a text graphic. Any other type
 * stores returned removed-image data in the editor state and opens the layer editor. Result code
 * -1 is Activity.RESULT_OK. Only types 0 to 3 check it; the default branch acts on the returned
 * data whatever the code.
 */
package app.editorpreview;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import app.remove.graphic.TextGraphicView;

import java.util.Iterator;

import kotlinx.coroutines.flow.MutableStateFlow;

import ixvelio.app.remove.screen.photoeditor.view.EditorGraphicView;
import ixvelio.app.remove.screen.preview.EditorPreviewActivity;
import ixvelio.app.remove.screen.preview.addtext.EditorTextStyle;
import ixvelio.app.remove.screen.preview.customview.EditorCanvasView;
import ixvelio.app.remove.melvovan.data.template.Template;
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData;
import kotlin.jvm.internal.Intrinsics;

public final class EditorResultHandler implements ActivityResultCallback {

    /**
     * Fixed per instance, so each launcher needs its own handler created with the matching type.
     * Values outside 0 to 3 all take the default branch.
     */
    public final int type;
    public final EditorPreviewActivity activity;

    public EditorResultHandler(EditorPreviewActivity editorPreviewActivity, int i) {
        this.type = i;
        this.activity = editorPreviewActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.type) {
            case 0:
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
                int i = EditorPreviewActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // Any code other than RESULT_OK, including a cancel, clears the applied template
                // to null.
                if (result.getResultCode() != -1) {
                    this.activity.getViewModel().setTemplate(null);
                } else {
                    android.content.Intent data = result.getData();
                    String stringExtra = data != null ? data.getStringExtra("service") : null;
                    Uri uri = data != null ? (Uri) data.getParcelableExtra("uri") : null;
                    // If the result is OK but no uri comes back, nothing changes. The service
                    // extra may still be null, and it is passed on as is.
                    if (uri != null) {
                        EditorPreviewViewModel.setImageSource$default(this.activity.getViewModel(), uri, stringExtra, null, null, null, 28);
                    }
                }
                break;
            case 1:
                androidx.activity.result.ActivityResult result2 = (androidx.activity.result.ActivityResult) obj;
                int i2 = EditorPreviewActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // On a cancel the view model keeps its previous bitmap. On RESULT_OK the current
                // canvas is rendered and stored, so the bitmap reflects whatever the launched
                // screen changed.
                if (result2.getResultCode() != -1) {
                    break;
                } else {
                    EditorPreviewViewModel viewModel = this.activity.getViewModel();
                    viewModel.setBitmap(this.activity.getBinding().canvasView.renderToBitmap());
                    break;
                }
            case 2:
                androidx.activity.result.ActivityResult result3 = (androidx.activity.result.ActivityResult) obj;
                int i3 = EditorPreviewActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                if (result3.getResultCode() != -1) {
                    break;
                } else {
                    android.content.Intent data2 = result3.getData();
                    Template template = data2 != null ? (Template) data2.getParcelableExtra("selectedTemplate") : null;
                    // An OK result that carries no selectedTemplate extra is ignored.
                    if (template != null) {
                        this.activity.applyTemplate(template);
                        break;
                    }
                }
                break;
            case 3:
                androidx.activity.result.ActivityResult result4 = (androidx.activity.result.ActivityResult) obj;
                int i4 = EditorPreviewActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                if (result4.getResultCode() != -1) {
                    break;
                } else {
                    android.content.Intent data3 = result4.getData();
                    String stringExtra2 = data3 != null ? data3.getStringExtra("text_value") : null;
                    // A missing text defaults to the empty string. For an existing graphic, empty
                    // text means "remove it" further down.
                    if (stringExtra2 == null) {
                        stringExtra2 = "";
                    }
                    EditorTextStyle editorTextStyle = data3 != null ? (EditorTextStyle) data3.getParcelableExtra("text_style") : null;
                    // A missing style is replaced by a freshly constructed EditorTextStyle, and
                    // its id is then used for the lookup below.
                    if (editorTextStyle == null) {
                        editorTextStyle = new EditorTextStyle();
                    }
                    EditorCanvasView editorCanvasView = this.activity.getBinding().canvasView;
                    editorCanvasView.getClass();
                    EditorGraphicView graphicView = (EditorGraphicView) editorCanvasView.binding.graphicView;
                    graphicView.getClass();
                    // Look for an existing text graphic with the same style id
                    Iterator it = androidx.core.view.ViewGroupKt.getChildren(graphicView.graphicContainer).iterator();
                    // This is a linear scan of the graphic container's children. It stops at the
                    // first TextGraphicView whose style id equals the incoming id, and reuses obj
                    // to hold the match. A child with no style compares as a null id, so it
                    // matches only when the incoming id is also null.
                    while (true) {
                        if (!it.hasNext()) {
                            // When no child matches, obj must end as null so that the cast check
                            // below yields no graphic.
                            obj = null;
                            break;
                        } else {
                            obj = it.next();
                            View view = (View) obj;
                            if (view instanceof TextGraphicView) {
                                EditorTextStyle editorTextStyle2 = ((TextGraphicView) view).getEditorTextStyle();
                                if (Intrinsics.areEqual(editorTextStyle2 != null ? editorTextStyle2.id : null, editorTextStyle.id)) {
                                    break;
                                }
                            }
                        }
                    }
                    TextGraphicView textGraphicView = obj instanceof TextGraphicView ? (TextGraphicView) obj : null;
                    // With no match, a new wrap-content text view is created, centred by gravity
                    // 17 (Gravity.CENTER) and given a generated id. It is added to the canvas and
                    // then styled, even when the text is empty.
                    if (textGraphicView == null) {
                        Context context = graphicView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        TextGraphicView textGraphicView2 = new TextGraphicView(context);
                        android.widget.FrameLayout.LayoutParams layoutParams = new android.widget.FrameLayout.LayoutParams(-2, -2);
                        layoutParams.gravity = 17;
                        textGraphicView2.setLayoutParams(layoutParams);
                        textGraphicView2.setId(View.generateViewId());
                        graphicView.addGraphic(textGraphicView2);
                        textGraphicView2.applyStyle(stringExtra2, editorTextStyle);
                        break;
                    } else if (!(stringExtra2.length() == 0)) {
                        textGraphicView.applyStyle(stringExtra2, editorTextStyle);
                        break;
                    } else {
                        graphicView.removeGraphic(textGraphicView);
                        break;
                    }
                }
            // This branch never checks the result code. Only the presence of a data extra decides
            // the outcome, and a missing one clears the template.
            default:
                androidx.activity.result.ActivityResult result5 = (androidx.activity.result.ActivityResult) obj;
                int i5 = EditorPreviewActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                android.content.Intent data4 = result5.getData();
                RemovedImageData removedImageData = data4 != null ? (RemovedImageData) data4.getParcelableExtra("data") : null;
                if (removedImageData == null) {
                    this.activity.getViewModel().setTemplate(null);
                } else {
                    EditorPreviewViewModel viewModel2 = this.activity.getViewModel();
                    viewModel2.getClass();
                    MutableStateFlow mutableStateFlow = viewModel2.getEditorState();
                    // Compare-and-set retry loop. It reads the current EditorUiState, builds a
                    // copy carrying the new removed-image data and retries if another writer
                    // changed the state between the read and compareAndSet, so no concurrent
                    // update is overwritten.
                    while (true) {
                        Object value = mutableStateFlow.getValue();
                        if (mutableStateFlow.compareAndSet(value, EditorUiState.copy((EditorUiState) value, null, null, null, removedImageData, null, null, false, null, null, null, null, 2039))) {
                            break;
                        }
                    }
                    // Runs only after the state holds the new removed-image data, so the layer
                    // editor opens with it already in place.
                    this.activity.openLayerEditor();
                    break;
                }
                break;
        }
    }
}
