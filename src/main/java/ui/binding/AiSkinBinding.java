/*
 * Inflates activity_ai_skin without a parent and finds its views once, in the private constructor.
 * inflate is therefore the only way to get an instance, and the caller must attach the root
 * itself.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.EditorBottomBar;

/**
 * Views of the AI skin screen. The filtered preview is read as filterView and imagePreview, the
 * original image as imageView and imOrigin, the bottom bar as doneButton.
 */
public final class AiSkinBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final GPUImageView filterView;
    public final GPUImageView imagePreview;
    public final ImageView imageView;
    public final ImageView imOrigin;
    public final TextView btnPreview;
    public final View blockView;
    public final LinearLayout sliderLayout;
    public final Slider skinSlider;
    public final Slider whiteningSlider;
    public final TextView noFaceMessage;
    public final EditorBottomBar doneButton;

    private AiSkinBinding(ConstraintLayout root) {
        this.root = root;
        // Unlike the Kotlin bindings beside it, these lookups are not checked. A missing id leaves
        // its field null, and nothing fails until the field is used.
        this.filterView = root.findViewById(R.id.filter_view);
        // This line reads filterView, so it has to come after the lookup above; Java does not
        // allow a final field to be read before it is assigned.
        this.imagePreview = filterView;
        // imageView is looked up by im_origin, and imOrigin is then set to the same view.
        this.imageView = root.findViewById(R.id.im_origin);
        this.imOrigin = imageView;
        this.btnPreview = root.findViewById(R.id.btn_preview);
        this.blockView = root.findViewById(R.id.block_view);
        this.sliderLayout = root.findViewById(R.id.slider_layout);
        this.skinSlider = root.findViewById(R.id.skin_slider);
        this.whiteningSlider = root.findViewById(R.id.whitening_slider);
        this.noFaceMessage = root.findViewById(R.id.no_face_message);
        // doneButton is the view with id bottom_bar.
        this.doneButton = root.findViewById(R.id.bottom_bar);
    }

    public static AiSkinBinding inflate(LayoutInflater inflater) {
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new AiSkinBinding((ConstraintLayout) inflater.inflate(R.layout.activity_ai_skin, null, false));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
