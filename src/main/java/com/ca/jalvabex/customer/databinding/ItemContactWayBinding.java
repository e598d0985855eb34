/*
 * Binds the title and number labels of item_contact_way under its LinearLayout root. inflate
 * creates the root unattached, adds it to parent only when attachToParent is true, and passes it
 * to bind. bind resolves tv_number_contact_way before tv_title_contact_way and throws for the
 * first one absent.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class ItemContactWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvNumberContactWay;

  @NonNull
  public final AppCompatTextView tvTitleContactWay;

  private ItemContactWayBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvNumberContactWay,
      @NonNull AppCompatTextView tvTitleContactWay) {
    this.rootView = rootView;
    this.tvNumberContactWay = tvNumberContactWay;
    this.tvTitleContactWay = tvTitleContactWay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the explicit addView below can attach the root instead; if
    // attachToParent is true and parent is null, the call fails there.
    View root = inflater.inflate(R.layout.item_contact_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactWayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_number_contact_way;
      AppCompatTextView tvNumberContactWay = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberContactWay == null) {
        break missingId;
      }

      id = R.id.tv_title_contact_way;
      AppCompatTextView tvTitleContactWay = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleContactWay == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed, and any other root type
      // throws ClassCastException.
      return new ItemContactWayBinding((LinearLayout) rootView, tvNumberContactWay,
          tvTitleContactWay);
    }
    // Example: a layout missing only tv_title_contact_way passes the first check and reports that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
