/*
 * Frame view that shows one template thumbnail in the preview menu, with a selection overlay and a
 * pro badge. A binder first sets the template, click listener and selection, then calls updateView
 * to apply them. updateView cancels any pending image load, loads the thumbnail either from the
 * optimized URL through Coil or through TemplateThumbnailHelper, and toggles the overlay and the
 * badge. The template must be set before updateView, because getTemplate throws while it is
 * missing.
 */
package ixvelio.app.remove.screen.preview.customview;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ui.binding.FrameImageBinding;

import com.google.android.material.card.MaterialCardView;

import coil.ImageLoader;
import coil.Coil;
import coil.request.ImageRequest;
import coil.request.Disposable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import lambdas.DispatchingLambda;

import ixvelio.app.remove.R;
import ixvelio.app.remove.melvovan.data.template.Template;
import ixvelio.app.remove.melvovan.screen.home.view.TemplateThumbnailHelper;

import util.TextTabUtils;

import viewbinding.ViewBinders;

public class TemplateMenuItemView extends FrameLayout {
    public final FrameImageBinding binding;
    public View.OnClickListener clickListener;
    public boolean itemSelected;
    /**
     * Handle of the latest Coil thumbnail load; it stays null until the first URL-based load.
     */
    public Disposable request;
    public Template template;

    /**
     * Inflates the layout into this frame and checks four children in order, with i tracking the
     * ID being checked so the exception names the first one missing. The preview card is only
     * checked for presence and is not kept in the binding.
     */
    public TemplateMenuItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.template_menu_item_view, this);
        int i = R.id.ic_pro;
        ImageView imageView = (ImageView) ViewBinders.findChildViewById(R.id.ic_pro, this);
        if (imageView != null) {
            i = R.id.preview_with_thumbnail;
            if (((MaterialCardView) ViewBinders.findChildViewById(R.id.preview_with_thumbnail, this)) != null) {
                i = R.id.selected_overlay;
                FrameLayout frameLayout = (FrameLayout) ViewBinders.findChildViewById(R.id.selected_overlay, this);
                if (frameLayout != null) {
                    i = R.id.view_thumbnail;
                    ImageView thumbnailView = (ImageView) ViewBinders.findChildViewById(R.id.view_thumbnail, this);
                    if (thumbnailView != null) {
                        this.binding = new FrameImageBinding(this, imageView, frameLayout, thumbnailView);
                        return;
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        String resourceName = getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The setters alone do not touch the UI; this method must run after them to apply the click
     * listener, the thumbnail, the overlay and the badge.
     */
    public final void updateView() {
        setOnClickListener(this.clickListener);
        String optimizeThumbnailUrl = getTemplate().getOptimizeThumbnailUrl();
        // The same callback goes to both loading paths below.
        DispatchingLambda callback = new DispatchingLambda(this, 26);
        // Disposing the earlier request stops a load for a recycled view's old template from
        // writing its image over the new one when it finishes.
        Disposable previousRequest = this.request;
        if (previousRequest != null) {
            previousRequest.dispose();
        }
        FrameImageBinding frameImageBinding = this.binding;
        // A null, empty or whitespace-only URL falls through to the helper path.
        if (optimizeThumbnailUrl != null && !StringsKt.isBlank(optimizeThumbnailUrl)) {
            ImageView imageView = frameImageBinding.overlay;
            Intrinsics.checkNotNullExpressionValue(imageView, "viewThumbnail");
            ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
            requestBuilder.data(optimizeThumbnailUrl);
            requestBuilder.target(imageView);
            // A listener of kind 1 forwards only load errors to the callback; a successful load
            // just fills the image view.
            requestBuilder.listener(new ImageRequestListener(callback, 1));
            // The handle is kept so the next updateView can cancel this load; the fallback branch
            // does not replace it.
            this.request = imageLoader.enqueue(requestBuilder.build());
        } else {
            // The view's own width is preferred, but before layout getWidth() returns 0, so half
            // the screen width is used instead, e.g. 540 on a 1080-pixel-wide display.
            Integer valueOf = Integer.valueOf(getWidth());
            if (valueOf.intValue() <= 0) {
                valueOf = null;
            }
            int intValue = valueOf != null ? valueOf.intValue() : Resources.getSystem().getDisplayMetrics().widthPixels / 2;
            TemplateThumbnailHelper.INSTANCE.loadThumbnail(this, getTemplate(), intValue, (kotlin.jvm.functions.Function1) new TemplateMenuClickHandler(0, this, callback));
        }
        View view = frameImageBinding.frame;
        Intrinsics.checkNotNullExpressionValue(view, "selectedOverlay");
        // 0 is VISIBLE and 8 is GONE, so an unselected item's overlay takes no space.
        view.setVisibility(this.itemSelected ? 0 : 8);
        ImageView proIcon = frameImageBinding.image;
        Intrinsics.checkNotNullExpressionValue(proIcon, "icPro");
        // The badge shows only when TextTabUtils.isTrue accepts the template's getRequiredPro
        // value; otherwise it is GONE.
        proIcon.setVisibility(TextTabUtils.isTrue(getTemplate().getRequiredPro()) ? 0 : 8);
    }

    public final FrameImageBinding getBinding() {
        return this.binding;
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final Template getTemplate() {
        Template template = this.template;
        if (template != null) {
            return template;
        }
        // Reading the template before setTemplate throws UninitializedPropertyAccessException, as
        // with a Kotlin lateinit property.
        Intrinsics.throwUninitializedPropertyAccessException("template");
        throw null;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    public final void setTemplate(Template template) {
        // Rejects null, so a template cannot be cleared once it has been set.
        Intrinsics.checkNotNullParameter(template, "<set-?>");
        this.template = template;
    }
}
