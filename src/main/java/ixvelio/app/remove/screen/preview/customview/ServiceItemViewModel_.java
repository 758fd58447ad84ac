/*
 * Epoxy model that carries one removal service's state and renders it onto a ServiceItemView. bind
 * and the diffing bind only pass values into the view's setters. handlePostBind then reads them
 * back from the view and does all the drawing: choosing the icon source, picking a badge, setting
 * the title, tinting the icon when selected and wiring the container's click. equals and hashCode
 * compare the service, both flags and whether a click listener is present.
 */
package ixvelio.app.remove.screen.preview.customview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.lottie.LottieAnimationView;

import androidx.core.content.ContextCompat;

import ui.binding.SkinControlsBinding;

import coil.ImageLoader;
import coil.Coil;

import coil.request.ImageRequest;

import java.util.BitSet;

import json.types.ServiceBadge;
import json.types.RemoveService;

import ixvelio.app.remove.R;

public final class ServiceItemViewModel_ extends EpoxyModel implements GeneratedModel {
  public boolean reachLimit;
  public boolean itemSelected;
  public View.OnClickListener onItemClick;
  public RemoveService service;
  public final BitSet setFlags;

  public ServiceItemViewModel_() {
    // Only bit 0 is read, by addTo, which throws unless it is set.
    this.setFlags = new BitSet(4);
    this.reachLimit = false;
    this.itemSelected = false;
    this.onItemClick = null;
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    super.addWithDebugValidation(controller);
    // Bit 0 records whether the service was set.
    if (!this.setFlags.get(0)) {
      throw new IllegalStateException("A value is required for setService");
    }
  }

  @Override
  public final void bind(Object object) {
    ServiceItemView view = (ServiceItemView) object;
    view.setService(this.service);
    view.setReachLimit(this.reachLimit);
    view.setItemSelected(this.itemSelected);
    view.setOnItemClick(this.onItemClick);
  }

  @Override
  public final void bind(Object object, EpoxyModel previousModel) {
    ServiceItemView view = (ServiceItemView) object;
    // A previous model of another type offers nothing to diff against, so every setter runs.
    if (!(previousModel instanceof ServiceItemViewModel_)) {
      view.setService(this.service);
      view.setReachLimit(this.reachLimit);
      view.setItemSelected(this.itemSelected);
      view.setOnItemClick(this.onItemClick);
    } else {
      ServiceItemViewModel_ that = (ServiceItemViewModel_) previousModel;
      // Only fields that differ from the previous model are pushed. The listener is compared by
      // nullness alone, so a new non-null listener replacing another is not set here.
      if (this.service != null ? !this.service.equals(that.service) : that.service != null) {
        view.setService(this.service);
      }

      if (this.reachLimit != that.reachLimit) {
        view.setReachLimit(this.reachLimit);
      }

      if (this.itemSelected != that.itemSelected) {
        view.setItemSelected(this.itemSelected);
      }

      if ((this.onItemClick == null) != (that.onItemClick == null)) {
        view.setOnItemClick(this.onItemClick);
      }
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    ServiceItemView view = new ServiceItemView(parent.getContext());
    // -2 is WRAP_CONTENT, so the item sizes to its content in both directions.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
    return view;
  }

  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (!(other instanceof ServiceItemViewModel_)) {
      return false;
    } else if (!super.equals(other)) {
      return false;
    } else {
      ServiceItemViewModel_ that = (ServiceItemViewModel_) other;
      if (this.service != null) {
        if (!this.service.equals(that.service)) {
          return false;
        }
      } else if (that.service != null) {
        return false;
      }

      if (this.reachLimit != that.reachLimit) {
        return false;
      } else if (this.itemSelected != that.itemSelected) {
        return false;
      } else {
        return (this.onItemClick == null) == (that.onItemClick == null);
      }
    }
  }

  @Override
  public final int getDefaultLayout() {
    // No layout resource exists because buildView creates the view in code.
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Full-width span in a grid.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final void handlePostBind(Object object, int position) {
    ServiceItemView view = (ServiceItemView) object;
    super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // The view must already hold a service, since a null service throws on this read.
    String animationUrl = view.getService().animationUrl;
    SkinControlsBinding binding = view.binding;
    // Icon source: animation URL first, then image URL, then the bundled drawable.
    if (animationUrl != null) {
      ImageView iconImg = (ImageView) binding.root;
      iconImg.setVisibility(View.GONE);
      LottieAnimationView iconLottie = (LottieAnimationView) binding.switchButton;
      iconLottie.setVisibility(View.VISIBLE);
      // The failure listener is registered before the load starts, so a failed download falls back
      // to the bundled icon.
      iconLottie.setFailureListener(new ServiceIconFailureListener(view));
      iconLottie.setAnimationFromUrl(view.getService().animationUrl);
    } else if (view.getService().imageUrl != null) {
      ImageView iconImg = (ImageView) binding.root;
      iconImg.setVisibility(View.VISIBLE);
      LottieAnimationView iconLottie = (LottieAnimationView) binding.switchButton;
      iconLottie.setVisibility(View.GONE);
      ImageView target = (ImageView) binding.root;
      String imageUrl = view.getService().imageUrl;
      // Coil loads asynchronously into the image view; the request is queued and this method
      // returns at once.
      ImageLoader loader = Coil.imageLoader(target.getContext());
      ImageRequest.Builder request = new ImageRequest.Builder(target.getContext());
      request.data(imageUrl);
      request.target(target);
      loader.enqueue(request.build());
    } else {
      ImageView iconImg = (ImageView) binding.root;
      iconImg.setVisibility(View.VISIBLE);
      LottieAnimationView iconLottie = (LottieAnimationView) binding.switchButton;
      iconLottie.setVisibility(View.GONE);
      ((ImageView) binding.root).setImageResource(view.getService().iconRes);
    }

    ServiceBadge badge = view.getService().badge;
    Integer tagRes;
    // Badge precedence is limit, then HOT, then NEW. For example, reachLimit true with a HOT badge
    // shows the limit drawable; when no case matches, tagRes stays null.
    if (view.reachLimit) {
      tagRes = R.drawable.ic_pro_diamond_limit_usage;
    } else if (badge == ServiceBadge.HOT) {
      tagRes = R.drawable.hot_tag;
    } else if (badge == ServiceBadge.NEW) {
      tagRes = R.drawable.new_tag;
    } else {
      tagRes = null;
    }

    if (tagRes == null) {
      ImageView tag = (ImageView) binding.indicator;
      // INVISIBLE keeps the badge's space in the layout, so the layout does not change when no
      // badge shows.
      tag.setVisibility(View.INVISIBLE);
    } else {
      ImageView tag = (ImageView) binding.indicator;
      tag.setVisibility(View.VISIBLE);
      ((ImageView) binding.indicator).setImageResource(tagRes);
    }

    ((TextView) binding.layout).setText(view.getResources().getString(view.getService().titleRes));
    View icon = binding.root;
    // Selection tints the icon with blue_500; otherwise any tint left from a previous bind is
    // removed.
    if (view.itemSelected) {
      ((ImageView) icon).setColorFilter(ContextCompat.getColor(view.getContext(), R.color.blue_500));
    } else {
      ((ImageView) icon).clearColorFilter();
    }

    ConstraintLayout container = (ConstraintLayout) binding.title;
    container.setSelected(view.itemSelected);
    // Selection state and the listener go on the container; the listener is whatever bind last set
    // on the view.
    container.setOnClickListener(view.onItemClick);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
    super.validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode() * 28629151;
    result = (result + (service != null ? service.hashCode() : 0)) * 31 + (reachLimit ? 1 : 0);
    result = result * 31 + (itemSelected ? 1 : 0);
    // Mixes the fields in the order equals checks them, counting the listener as 1 or 0 so the
    // hash agrees with equals.
    return result * 31 + (onItemClick != null ? 1 : 0);
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    return "ServiceItemViewModel_{service_SnapService="
        + this.service
        + ", reachLimit_Boolean="
        + this.reachLimit
        + ", itemSelected_Boolean="
        + this.itemSelected
        + ", onItemClick_OnClickListener="
        + this.onItemClick
        + "}"
        + super.toString();
  }

  @Override
  public final void unbind(Object object) {
    ((ServiceItemView) object).setOnItemClick((View.OnClickListener) null);
  }
}
