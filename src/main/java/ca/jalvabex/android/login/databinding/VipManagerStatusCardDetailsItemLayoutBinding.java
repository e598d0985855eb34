/*
 * Gives typed access to the ConstraintLayout root of vip_manager_status_card_details_item_layout
 * and its two TextViews. inflate builds the view tree and passes the root to bind, which looks up
 * both children by ID and returns a binding only when both are present; otherwise it throws naming
 * the missing one.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;

/**
 * Binding of vip_manager_status_card_details_item_layout. Its root must be a ConstraintLayout;
 * bind throws unless every view below is found.
 */
public final class VipManagerStatusCardDetailsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private VipManagerStatusCardDetailsItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipManagerStatusCardDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipManagerStatusCardDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root and parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.vip_manager_status_card_details_item_layout, parent, false);
    if (attachToParent) {
      // Attaching happens only here, and only when requested; a null parent with attachToParent
      // true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipManagerStatusCardDetailsItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id first, so if tv_desc is found but tv_title is not, the break leaves id
    // as R.id.tv_title and the message names it.
    missingId: {
      id = R.id.tv_desc;
      // The lookup result is cast to TextView on assignment; a view with this ID of another class
      // throws ClassCastException.
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children are found, so a wrong root
      // class is detected last.
      return new VipManagerStatusCardDetailsItemLayoutBinding((ConstraintLayout) rootView, tvDesc,
          tvTitle);
    }
    // getResourceName gives the package:type/name form, so the message shows the view's name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
