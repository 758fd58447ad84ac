/*
 * Lottie failure callback for a service item. When the animation cannot be loaded from its URL, it
 * hides the animation view and shows the service's bundled icon drawable in the image view
 * instead.
 */
package ixvelio.app.remove.screen.preview.customview;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;

public final class ServiceIconFailureListener implements LottieListener {
  public final ServiceItemView v;

  public ServiceIconFailureListener(ServiceItemView v) {
    this.v = v;
  }

  @Override
  public final void onResult(Object t) {
    // Falls back to the static icon when the animation cannot be loaded.
    ImageView iconImg = (ImageView) v.binding.root;
    iconImg.setVisibility(View.VISIBLE);

    LottieAnimationView iconLottie = (LottieAnimationView) v.binding.switchButton;
    iconLottie.setVisibility(View.GONE);

    ((ImageView) v.binding.root).setImageResource(v.getService().iconRes);
  }
}
