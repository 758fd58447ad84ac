/*
 * Binds a control bar, made of done and reset buttons, an on/off switch, a title and an indicator,
 * to shared fields that several layouts fill in different ways. bind looks the views up under a
 * ConstraintLayout root, while the other constructors take the views directly. The last
 * constructor maps a tutorial overlay onto the same fields and also keeps its own extra views.
 * layout is typed Object and holds whatever container the chosen constructor was given.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import ixvelio.app.remove.R;

public final class SkinControlsBinding implements ViewBinding {
  public final Object layout;
  public final View switchButton;

  public final View root;

  public final View doneButton;

  public final View resetButton;

  public final View title;

  public final View indicator;

  /**
   * The parameter order starts with indicator and then root, unlike the two constructors below,
   * which start with root.
   */
  public SkinControlsBinding(
          View indicator,
          View root,
          View doneButton,
          View resetButton,
          View switchButton,
          View title,
          Object layout
  ) {
    this.indicator = indicator;
    this.root = root;
    this.doneButton = doneButton;
    this.resetButton = resetButton;
    this.switchButton = switchButton;
    this.title = title;
    this.layout = layout;
  }


  /**
   * Overload for layouts with a LinearLayout root; a LinearLayout first argument selects it over
   * the constructor above.
   */
  public SkinControlsBinding(
          LinearLayout root,
          View indicator,
          ImageView doneButton,
          View resetButton,
          ViewGroup switchButton,
          View title,
          View layout
  ) {
    this.root = root;
    this.indicator = indicator;
    this.doneButton = doneButton;
    this.resetButton = resetButton;
    this.switchButton = switchButton;
    this.title = title;
    this.layout = layout;
  }

  public SkinControlsBinding(
          ConstraintLayout root,
          TextView btnDone,
          ImageView btnReset,
          SwitchMaterial switchOnOff,
          TextView title,
          View viewIndicator,
          ConstraintLayout frame
  ) {
    this.root = root;
    this.doneButton = btnDone;
    this.resetButton = btnReset;
    this.switchButton = switchOnOff;
    this.title = title;
    this.indicator = viewIndicator;
    this.layout = frame;
  }

  /**
   * Views are looked up in the order done, reset, switch, title, indicator, and id tracks the
   * current one, so the exception names the first missing view. root must be a ConstraintLayout,
   * and it serves as both root and layout.
   */
  public static SkinControlsBinding bind(View root) {
    int id;
    missingId: {
      id = R.id.btn_done;
      TextView btnDone = (TextView) ViewBindings.findChildViewById(root, R.id.btn_done);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      ImageView btnReset = (ImageView) ViewBindings.findChildViewById(root, R.id.btn_reset);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.switch_on_off;
      SwitchMaterial switchOnOff = (SwitchMaterial) ViewBindings.findChildViewById(root, R.id.switch_on_off);
      if (switchOnOff == null) {
        break missingId;
      }

      id = com.inmobi.ads.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(root, com.inmobi.ads.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_indicator;
      View viewIndicator = ViewBindings.findChildViewById(root, R.id.view_indicator);
      if (viewIndicator == null) {
        break missingId;
      }

      ConstraintLayout frame = (ConstraintLayout) root;

      return new SkinControlsBinding(
          (ConstraintLayout) root, btnDone, btnReset, switchOnOff, title, viewIndicator, frame
      );
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The remove-object tutorial overlay (view_remove_object_tutorial). */
  public View bottomSpacer;
  /**
   * These tutorial fields are set only by the constructor below and stay null for every other
   * constructor.
   */
  public View btnTutorialAction;
  public View groupTutorialAutoAI;
  public View groupTutorialBrush;
  public View tutorialAnimation;
  public View tutorialBrush;
  public View tutorialDetectAI;
  public TextView tvGuideline;

  public SkinControlsBinding(
          ConstraintLayout root,
          View bottomSpacer,
          Button btnTutorialAction,
          Group groupTutorialAutoAI,
          Group groupTutorialBrush,
          LottieAnimationView tutorialAnimation,
          LinearLayout tutorialBrush,
          LinearLayout tutorialDetectAI,
          TextView tvGuideline
  ) {
    // The explicit casts make the call match only the first constructor, whose order is indicator,
    // root, doneButton, resetButton, switchButton, title, layout. As a result, the tutorial button
    // fills doneButton, the guideline text fills title, root doubles as layout, and indicator,
    // reset and switch stay null.
    this((View) null, (View) root, (View) btnTutorialAction, (View) null, (View) null, (View) tvGuideline, (Object) root);
    this.bottomSpacer = bottomSpacer;
    this.btnTutorialAction = btnTutorialAction;
    this.groupTutorialAutoAI = groupTutorialAutoAI;
    this.groupTutorialBrush = groupTutorialBrush;
    this.tutorialAnimation = tutorialAnimation;
    this.tutorialBrush = tutorialBrush;
    this.tutorialDetectAI = tutorialDetectAI;
    this.tvGuideline = tvGuideline;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
