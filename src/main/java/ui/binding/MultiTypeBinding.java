/*
 * Lets one binding class stand for several layouts by storing four views in generic slots, plus a
 * type tag set by the constructor. Three constructors fix the tag at 10, 7 and 11, and the other
 * two take it from the caller. The slot each view lands in differs per constructor, so code that
 * reads first to fourth must know the type. getRoot uses the tag to find the root view.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ixvelio.app.remove.customview.SuperEraseSwitchView;
import ixvelio.app.remove.melvovan.customview.SearchView;

public final class MultiTypeBinding implements androidx.viewbinding.ViewBinding {



  // Tells which layout the four views were bound from.
  public final int type;
  public final View first, second, third, fourth;


  public MultiTypeBinding(
          View first, View second, View third, View fourth, int type
  ) {
    this.type = type;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  /**
   * Here root goes to first, background to second, content to third and navigation to fourth,
   * which is not the argument order.
   */
  public MultiTypeBinding(
          View root, FrameLayout content, View navigation, ImageView background, int type
  ) {
    this.type = type;
    this.first = root;
    this.third = content;
    this.fourth = navigation;
    this.second = background;
  }

  public MultiTypeBinding(
          View second, ConstraintLayout root, LinearLayout fourth, LinearLayout third
  ) {
    type = 10;
    this.second = second;
    this.first = root;
    this.fourth = fourth;
    this.third = third;
  }

  /**
   * Type 7 puts the LinearLayout root in fourth and a recycler view in first, which is why getRoot
   * treats it separately.
   */
  public MultiTypeBinding(
          LinearLayout root,
          EpoxyRecyclerView recyclerView,
          EpoxyRecyclerView recyclerSelectedView,
          SearchView searchView
  ) {
    this.type = 7;
    this.fourth = root;
    this.first = recyclerView;
    this.second = recyclerSelectedView;
    this.third = searchView;
  }


  public MultiTypeBinding(
          ConstraintLayout root, FrameLayout imgOriginal, ImageView btnCompare, SuperEraseSwitchView imgSuperErasePreview
  ) {
    this.type = 11;
    this.first =root;
    this.second = btnCompare;

    this.third = imgOriginal;
    this.fourth = imgSuperErasePreview;
  }

  /**
   * Type 7 keeps its root in fourth; every other branch returns first cast to ConstraintLayout.
   */
  public final View getRoot() {


    int type = this.type;

    View _root = first;
    // For any type other than 7, first must be a ConstraintLayout, or the cast throws
    // ClassCastException.
    switch(type) {

      case 0:
        return (ConstraintLayout) _root;
      case 1:
        return (ConstraintLayout) _root;
      case 2:
        return  (ConstraintLayout) _root;
      case 11:
        return  (ConstraintLayout) _root;
      case 7:
        return fourth;

    }
    return (ConstraintLayout) _root;
  }

}
