/*
 * Binds the views of vip_manager_reward_dyas_view, a layout whose children are inflated straight
 * into a caller-supplied parent. inflate adds those children to the parent and then calls bind on
 * that same parent, so getRoot returns the parent rather than a view from the layout. bind finds
 * the four required children by ID and throws naming the first one absent.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;

/**
 * Binding of the <merge> layout vip_manager_reward_dyas_view: the parent passed to inflate is the
 * root, and every view below must be found under it.
 */
public final class VipManagerRewardDyasViewBinding implements ViewBinding {
  /**
   * Typed as View because it is the caller's container, not a view created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final TextView tvLeftContent;

  @NonNull
  public final TextView tvRightContent;

  @NonNull
  public final View vTopBg;

  private VipManagerRewardDyasViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clContainer, @NonNull TextView tvLeftContent,
      @NonNull TextView tvRightContent, @NonNull View vTopBg) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.tvLeftContent = tvLeftContent;
    this.tvRightContent = tvRightContent;
    this.vTopBg = vTopBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipManagerRewardDyasViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required, since the layout's children need a container to be added to; null is
    // rejected by name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null; each call adds
    // another copy of the children, so it should run once per parent.
    inflater.inflate(R.layout.vip_manager_reward_dyas_view, parent);
    // Binding the parent works because the children now sit inside it and are found by searching
    // its descendants.
    return bind(parent);
  }

  @NonNull
  public static VipManagerRewardDyasViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break from this block carries id, which holds the ID of the first lookup that failed, to
    // the throw below.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.tv_left_content;
      TextView tvLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftContent == null) {
        break missingId;
      }

      id = R.id.tv_right_content;
      TextView tvRightContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRightContent == null) {
        break missingId;
      }

      id = R.id.v_top_bg;
      // Kept as a plain View, so any view class with this ID is accepted.
      View vTopBg = ViewBindings.findChildViewById(rootView, id);
      if (vTopBg == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View that contains the four children can be
      // bound.
      return new VipManagerRewardDyasViewBinding(rootView, clContainer, tvLeftContent,
          tvRightContent, vTopBg);
    }
    // Resolves id to its package:type/name form, e.g. a name ending in id/v_top_bg when only that
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
