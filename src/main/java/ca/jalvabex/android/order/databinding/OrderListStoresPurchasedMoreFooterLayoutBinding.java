/*
 * Binds a footer layout with a ConstraintLayout root, an ImageView for the more icon and a
 * TextView for the more info text. inflate creates the footer and passes its root to bind. bind
 * finds both views by id and builds the binding, or throws naming the first id it could not find.
 */
package ca.jalvabex.android.order.databinding;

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

import ca.jalvabex.android.order.R;

/**
 * Binding of order_list_stores_purchased_more_footer_layout. Its root must be a ConstraintLayout;
 * bind throws unless every view below is found.
 */
public final class OrderListStoresPurchasedMoreFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMoreIcon;

  @NonNull
  public final TextView tvMoreInfo;

  private OrderListStoresPurchasedMoreFooterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMoreIcon, @NonNull TextView tvMoreInfo) {
    this.rootView = rootView;
    this.ivMoreIcon = ivMoreIcon;
    this.tvMoreInfo = tvMoreInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListStoresPurchasedMoreFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListStoresPurchasedMoreFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is the footer itself because attaching is deferred to addView; with attachToParent
    // true, a null parent fails at that call.
    View root = inflater.inflate(R.layout.order_list_stores_purchased_more_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListStoresPurchasedMoreFooterLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The icon is checked before the text, so if both are missing the exception names the icon's
      // id.
      id = R.id.iv_more_icon;
      ImageView ivMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreIcon == null) {
        break missingId;
      }

      id = R.id.tv_more_info;
      TextView tvMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new OrderListStoresPurchasedMoreFooterLayoutBinding((ConstraintLayout) rootView,
          ivMoreIcon, tvMoreInfo);
    }
    // id is the id from the lookup that returned null; turning it into a resource name gives a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
