/*
 * An Epoxy model for a fixed spacer with no attributes of its own. buildView creates a
 * Space8dpView and fills it from the space_8dp layout. bind, unbind and the pre- and post-bind
 * hooks only cast the view and run the base model's checks. Equality and hashing depend only on
 * the base model state, such as the id.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public final class Space8dpModel_ extends EpoxyModel implements GeneratedModel {

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // There are no required attributes, so addTo only registers the model with debug
        // validation.
        addWithDebugValidation(controller);
    }

    @Override
    public void bind(Object obj) {
        // The cast throws ClassCastException if the view is not a Space8dpView; nothing is set on
        // it.
        Space8dpView space8View = (Space8dpView)obj;
    }

    @Override
    public void bind(Object obj, EpoxyModel previousModel) {
        Space8dpView space8View = (Space8dpView)obj;
        // Even a previous spacer model needs no update, since there are no fields to compare.
        if (previousModel instanceof Space8dpModel_) {
            Space8dpModel_ previous = (Space8dpModel_)previousModel;
            return;
        }
    }

    @Override
    public View buildView(ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        // Throws if the parent supplies a null context.
        Intrinsics.checkNotNullParameter(context, "context");
        Space8dpView view = new Space8dpView(context, null);
        // The layout is inflated with the new view as its parent, so the spacer's size comes from
        // that layout's content.
        LayoutInflater.from(context).inflate(R.layout.space_8dp, view);
        // WRAP_CONTENT (-2) both ways, so the inflated content decides the spacer's size.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Space8dpModel_)) {
            return false;
        }
        // Two spacer models are equal exactly when the base model considers them equal.
        return super.equals(o);
    }

    @Override
    public int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the whole span count, so the spacer takes a full row in a grid.
        return 1 * totalSpanCount;
    }

    @Override
    public int getViewType(){
        return 0;
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        Space8dpView space8View = (Space8dpView)obj;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, Object obj, int i) {
        Space8dpView space8View = (Space8dpView)obj;
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public int hashCode() {
        // 923521 is 31^4; with no fields, the hash is just the base hash scaled by it.
        return super.hashCode() * 923521;
    }

    @Override
    public EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public String toString() {
        return "Space8dpModel_{}" + super.toString();
    }

    @Override
    public void unbind(Object obj) {
        Space8dpView space8View = (Space8dpView)obj;
    }
}
