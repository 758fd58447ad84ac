/*
 * Epoxy model for a graphic category entry. It builds its GraphicCategoryView in code and binds
 * title, image url, selection and click listener to it in two steps. First, bind copies the
 * model's values into the view's fields, using the previous model, when given, to skip unchanged
 * ones. Then handlePostBind pushes those fields into the child views and starts the Coil image
 * load. equals and hashCode cover the same four values, comparing the listener only by whether it
 * is null.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import ui.binding.GraphicCategoryBinding;

import java.util.BitSet;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

import coil.ImageLoader;
import coil.Coil;
import coil.request.ImageRequest;

public final class GraphicCategoryItemModel extends EpoxyModel implements GeneratedModel {
    /**
     * Tracks which attributes were assigned. Bit 0 stands for the title, and it is the only bit
     * addTo checks.
     */
    public final BitSet setFlags;
    public String title;
    public String url;
    public boolean itemSelected;
    public WrappedEpoxyModelClickListener clickListener;

    public GraphicCategoryItemModel() {
        this.setFlags = new BitSet(4);
        this.url = null;
        this.itemSelected = false;
        this.clickListener = null;
    }

    /**
     * The title check runs after super.addTo and the debug validation. So when the missing-title
     * exception is thrown, the model has already been handed to the controller.
     */
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        if (!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    /**
     * Full bind: copies every value into the view's fields. Nothing visible changes until
     * handlePostBind reads them.
     */
    public void bind(Object obj) {
        GraphicCategoryView view = (GraphicCategoryView) obj;
        view.setClickListener(this.clickListener);
        view.setItemSelected(this.itemSelected);
        view.setTitle(this.title);
        view.setUrl(this.url);
    }

    /**
     * Partial bind, used when a previous model is given. Only values that differ from it are
     * copied, with strings compared null-safely and the listener compared only by null-ness. A
     * change from one non-null listener to another therefore does not count as a difference here.
     * A previous model of another class falls back to copying everything.
     */
    public void bind(Object obj, EpoxyModel previousModel) {
        GraphicCategoryView view = (GraphicCategoryView) obj;
        if(previousModel instanceof GraphicCategoryItemModel) {
            GraphicCategoryItemModel itemModel = (GraphicCategoryItemModel)previousModel;
            if ((clickListener == null) != (itemModel.clickListener == null)) {
                view.setClickListener(clickListener);
            }
            boolean selected = itemSelected;
            if (selected != itemModel.itemSelected) {
                view.setItemSelected(selected);
            }
            String title = this.title;
            if (title != null ? !title.equals(itemModel.title) : itemModel.title != null) {
                view.setTitle(this.title);
            }

            String url = this.url;
            if (url != null ? !url.equals(itemModel.url) : itemModel.url != null) {
                view.setUrl(this.url);
            }
        } else {
            view.setClickListener(clickListener);
            view.setItemSelected(this.itemSelected);
            view.setTitle(title);
            view.setUrl(url);
        }
    }

    public View buildView(ViewGroup viewGroup) {
        GraphicCategoryView view = new GraphicCategoryView(viewGroup.getContext());
        // -2 is WRAP_CONTENT, so the view sizes itself to its content in both directions.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }
        else {
            GraphicCategoryItemModel itemModel;
            if((obj instanceof GraphicCategoryItemModel) == false) {
                return false;
            }
            else if(super.equals(obj) == false) {
                return false;
            }
            else {
                itemModel = ((GraphicCategoryItemModel)obj);
                itemModel.getClass();
                if (title != null ? !title.equals(itemModel.title) : itemModel.title != null) {
                    return false;
                }

                if (url != null ? !url.equals(itemModel.url) : itemModel.url != null) {
                    return false;
                }

                if(itemSelected != itemModel.itemSelected) {
                    return false;
                }
                else {
                    return (clickListener == null) == (itemModel.clickListener == null);
                }
            }
        }
    }

    /**
     * Throws because the view is always created by buildView, never from a layout resource.
     */
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returns its first argument, which Epoxy passes as the total span count, so the item spans a
     * whole grid row.
     */
    public int getSpanSize(int i, int i1, int i2) {
        return i;
    }

    public int getViewType() {
        return 0;
    }

    /**
     * Runs after bind has filled the view's fields. It first checks that bind did not change the
     * model. It then enqueues an asynchronous Coil request that loads url into the icon, showing
     * one drawable while loading and another on error. Finally it sets the title text from
     * getTitle, sets the highlight's selected state, and installs the stored listener as the
     * view's own click handler.
     */
    public void handlePostBind(Object obj, int pos) {
        GraphicCategoryView view = (GraphicCategoryView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", pos);
        GraphicCategoryBinding binding = view.binding;
        ImageView icon = binding.icon;
        Intrinsics.checkNotNullExpressionValue(icon, "icon");
        String imageUrl = view.url;

        ImageLoader imageLoader = Coil.imageLoader(icon.getContext());
        ImageRequest.Builder request = new ImageRequest.Builder(icon.getContext());
        request.data(imageUrl);
        request.target(icon);
        request.placeholder(R.drawable.ic_image_place_holder);
        request.error(R.drawable.ic_ixvelio_place_holder);
        imageLoader.enqueue(request.build());

        binding.title.setText(view.getTitle());
        binding.highlight.setSelected(view.itemSelected);
        view.setOnClickListener(view.clickListener);

    }

    /**
     * Only verifies that the model was not changed between being added and being bound; the cast
     * view goes unused.
     */
    public void handlePreBind(EpoxyViewHolder holder, Object obj, int pos) {
        GraphicCategoryView view = (GraphicCategoryView) obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", pos);
    }

    /**
     * Folds the parent hash, title, url, selection flag and listener null-ness, multiplying by 31
     * at each step. The selection flag is added just before the last multiply by 31. So two models
     * that differ only in itemSelected have hashes exactly 31 apart, modulo int overflow.
     */
    public int hashCode() {
        int objInt = super.hashCode() * 28629151;
        int url1;
        objInt = (objInt + ((title != null) ? title.hashCode() : 0)) * 31;
        url1 = (url != null) ? url.hashCode() : 0;

        return ((objInt + url1) * 31 + ((itemSelected) ? 1 : 0)) * 31 + ((clickListener != null) ? 1 : 0);
    }

    public EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    public String toString() {
        return "GraphicCategoryItemViewModel_{title_String=" + title + ", url_String=" + url + ", itemSelected_Boolean="
                + itemSelected + ", clickListener_OnClickListener=" + clickListener + "}" + super.toString();
    }

    /**
     * Clears only the listener field stored on the view; the next bind supplies a listener again.
     */
    public void unbind(Object obj) {
        GraphicCategoryView view = (GraphicCategoryView) obj;
        view.setClickListener(null);
    }
}
