/*
 * Gives typed access to a dialog layout with a close icon and a description text under a
 * ConstraintLayout root. inflate creates the root detached, optionally adds it to the parent, and
 * passes it to bind. bind checks iv_description_close before tv_good_detail_desc and throws naming
 * whichever is missing first.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

/**
 * Binding of good_detail_description_dialog_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class GoodDetailDescriptionDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDescriptionClose;

  @NonNull
  public final TextView tvGoodDetailDesc;

  private GoodDetailDescriptionDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDescriptionClose, @NonNull TextView tvGoodDetailDesc) {
    this.rootView = rootView;
    this.ivDescriptionClose = ivDescriptionClose;
    this.tvGoodDetailDesc = tvGoodDetailDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodDetailDescriptionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodDetailDescriptionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.good_detail_description_dialog_layout, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException on this
      // line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodDetailDescriptionDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_description_close;
      ImageView ivDescriptionClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDescriptionClose == null) {
        break missingId;
      }

      id = R.id.tv_good_detail_desc;
      TextView tvGoodDetailDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodDetailDesc == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind is handed a root of another
      // class.
      return new GoodDetailDescriptionDialogLayoutBinding((ConstraintLayout) rootView,
          ivDescriptionClose, tvGoodDetailDesc);
    }
    // getResourceName turns the numeric ID into a package:id/name string; if both views are
    // missing it names iv_description_close, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
