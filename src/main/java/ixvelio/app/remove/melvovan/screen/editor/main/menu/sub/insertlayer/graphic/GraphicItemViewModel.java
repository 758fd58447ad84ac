/*
 * Describes one full-width grid cell for a graphic: the model holds a url, a requirePro flag and a
 * wrapped click listener, builds a GraphicItemView in code, and pushes those fields onto it in
 * bind. After binding, handlePostBind reads the values back from the view, starts an asynchronous
 * Coil image load into the binding's image, shows or hides the pro badge, and installs the click
 * listener. equals and hashCode cover the same three fields, comparing the listener only by
 * presence. This lets the controller tell when a cell must be rebound, and lets bind(Object,
 * EpoxyModel) call only the setters whose values changed.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import ui.binding.GraphicItemBinding;

import java.util.BitSet;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

import coil.ImageLoader;
import coil.Coil;
import coil.request.ImageRequest;

public final class GraphicItemViewModel extends EpoxyModel implements GeneratedModel {

    /**
     * Tracks which attributes were assigned; bit 0 stands for the url and is the only bit addTo
     * checks.
     */
    public final BitSet assignedFields = new BitSet(3);
    public WrappedEpoxyModelClickListener clickListener = null;

    /**
     * The base add and debug validation run first, then adding fails with IllegalStateException if
     * bit 0 of assignedFields is clear.
     */
    @Override
    public void addTo(EpoxyController modelCollector) {
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
        if (!assignedFields.get(0)) {
            throw new IllegalStateException("A value is required for setUrl");
        }
    }

    /**
     * Width is MATCH_PARENT (-1) and height WRAP_CONTENT (-2), so the cell spans its column and
     * grows with its content.
     */
    @Override
    public View buildView(ViewGroup parent) {
        Context context = parent.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        GraphicItemView view = new GraphicItemView(context, null);
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(-1, -2);
        view.setLayoutParams(marginParams);
        return view;
    }

    /**
     * Views come only from buildView, so asking for a layout resource is an error.
     */
    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Drops the listener reference the view holds when the cell is unbound.
     */
    @Override
    public void unbind(Object view) {
        ((GraphicItemView) view).setClickListener(null);
    }

    public String url;

    public boolean requirePro = false;

    /**
     * Before any binding, checks that the model still matches the state it had when it was added
     * to the controller.
     */
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final Object object, final int viewPosition) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                viewPosition);
    }

    @Override
    public void handlePostBind(final Object obj, final int viewPosition) {
        GraphicItemView item = (GraphicItemView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", viewPosition);
        GraphicItemBinding binding = item.binding;
        // The url, the pro flag and the listener are read back from the view, which bind has just
        // set, not from this model's fields.
        String url = item.getUrl();
        ImageView image = (ImageView) binding.image;
        Intrinsics.checkNotNullExpressionValue(image, "image");
        ImageLoader imageLoader = Coil.imageLoader(image.getContext());
        ImageRequest.Builder request = new ImageRequest.Builder(image.getContext());
        request.data(url);
        request.target(image);
        // The same drawable serves as placeholder and error image, so it shows while loading and
        // stays if the load fails.
        request.placeholder(R.drawable.ic_image_place_holder);
        request.error(R.drawable.ic_image_place_holder);
        // enqueue returns at once; the image is set on the target later.
        imageLoader.enqueue(request.build());
        ImageView proBadge = (ImageView) binding.imPro;
        Intrinsics.checkNotNullExpressionValue(proBadge, "imPro");
        // GONE rather than INVISIBLE, so a graphic without the pro flag leaves no blank space
        // where the badge would be.
        proBadge.setVisibility(item.requirePro ? View.VISIBLE : View.GONE);

        item.setOnClickListener(item.clickListener);
    }

    @Override
    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Returning the full span count makes each cell fill a whole row of a grid.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public String toString() {
        return "GraphicItemViewModel_{" +
                "url_String=" + url +
                ", requirePro_Boolean=" + requirePro +
                ", clickListener_OnClickListener=" + clickListener +
                "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GraphicItemViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        GraphicItemViewModel that = (GraphicItemViewModel) o;

        if (this.url != null ? !this.url.equals(that.url) : that.url != null) {
            return false;
        }
        if (this.requirePro != that.requirePro) {
            return false;
        }
        // Listeners are compared only by presence.
        if ((this.clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * Mixes the same fields that equals compares, with the listener counted as 1 or 0, so equal
     * models hash equally. Example: base hash 1, url null, requirePro true, listener set gives
     * 28629151, then 887503682, then 31 * 887503682 + 1, which wraps in int arithmetic to
     * 1742810367.
     */
    @Override
    public int hashCode() {
        // 28629151 is 31^5
        int result = super.hashCode() * 28629151;
        result = result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (requirePro ? 1 : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    /**
     * Full bind: sets all three values on a fresh or recycled view.
     */
    @Override
    public void bind(Object obj) {
        GraphicItemView view = (GraphicItemView) obj;
        view.setRequirePro(requirePro);
        view.setClickListener(clickListener);
        view.setUrl(url);
    }

    /**
     * Partial rebind against the model bound before: if only the listener went from null to set,
     * only setClickListener runs. A previous model of another type gets all three setters.
     */
    @Override
    public void bind(Object obj, EpoxyModel model) {
        GraphicItemView view = (GraphicItemView) obj;
        if (!(model instanceof GraphicItemViewModel)) {
            view.setRequirePro(this.requirePro);
            view.setClickListener(this.clickListener);
            view.setUrl(this.url);
            return;
        }
        GraphicItemViewModel that = (GraphicItemViewModel) model;
        if (this.requirePro != that.requirePro) {
            view.setRequirePro(this.requirePro);
        }
        if ((this.clickListener == null) != (that.clickListener == null)) {
            view.setClickListener(this.clickListener);
        }
        if (this.url != null ? !this.url.equals(that.url) : that.url != null) {
            view.setUrl(this.url);
        }
    }

}
