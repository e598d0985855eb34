/*
 * Binds the five views that order_create_tip_select_card_layout adds straight into a caller's
 * container. inflate first inflates the layout's children into parent and then runs bind on that
 * same parent, so the binding's root is the caller's ViewGroup, not a view created here. bind
 * looks up five ids in a fixed order below that root and either builds the binding or throws
 * naming the first id it cannot find.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

/**
 * Binding of the <merge> layout order_create_tip_select_card_layout: the parent passed to inflate
 * is the root, and every view below must be found under it.
 */
public final class OrderCreateTipSelectCardLayoutBinding implements ViewBinding {
  /**
   * Plain View because the root is whatever container the caller passed; no layout class is
   * required of it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clTitleLayout;

  @NonNull
  public final ImageView ivExplanation;

  @NonNull
  public final RecyclerView rvTipList;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private OrderCreateTipSelectCardLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clTitleLayout,
      @NonNull ImageView ivExplanation, @NonNull RecyclerView rvTipList,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitleLayout = clTitleLayout;
    this.ivExplanation = ivExplanation;
    this.rvTipList = rvTipList;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Parent is required: the two-argument inflate attaches the inflated children to it, and a merge
   * layout cannot be inflated without a parent to attach to.
   */
  @NonNull
  public static OrderCreateTipSelectCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check throws NullPointerException("parent")
    // before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_create_tip_select_card_layout, parent);
    // bind searches the whole parent, so views already there with these ids may be returned
    // instead of the new ones; calling inflate twice on one parent adds a second set of children.
    return bind(parent);
  }

  @NonNull
  public static OrderCreateTipSelectCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each null lookup breaks out with id naming the missing view; the return inside runs only
    // when all five are found.
    missingId: {
      id = R.id.cl_title_layout;
      ConstraintLayout clTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTitleLayout == null) {
        break missingId;
      }

      id = R.id.iv_explanation;
      ImageView ivExplanation = ViewBindings.findChildViewById(rootView, id);
      if (ivExplanation == null) {
        break missingId;
      }

      id = R.id.rv_tip_list;
      RecyclerView rvTipList = ViewBindings.findChildViewById(rootView, id);
      if (rvTipList == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Checked last; a missing tv_title is reported only when the other four were found.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No cast is applied to rootView, unlike the single-root bindings, so any view containing
      // the five ids can be bound.
      return new OrderCreateTipSelectCardLayoutBinding(rootView, clTitleLayout,
          ivExplanation, rvTipList, tvSubTitle, tvTitle);
    }
    // For a missing rv_tip_list the message ends in id/rv_tip_list, the package:type/entry name
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
