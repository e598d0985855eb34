/*
 * Gives typed access to the two ImageViews, the RecyclerView and the TextView of a merged card
 * layout. inflate adds the layout's children to the caller's parent, then binds against that
 * parent. bind finds the four ids in order and throws on the first one that is absent. Nothing
 * here fills the views or keeps any other state.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

/**
 * Binding of the <merge> layout order_create_exchange_purchase_card_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class OrderCreateExchangePurchaseCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivExplain;

  @NonNull
  public final ImageView ivIcon;

  /**
   * bind only locates this RecyclerView and sets no adapter or layout manager on it, so the list
   * stays empty until the caller configures it.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  private OrderCreateExchangePurchaseCardLayoutBinding(@NonNull View rootView,
      @NonNull ImageView ivExplain, @NonNull ImageView ivIcon, @NonNull RecyclerView rvList,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivExplain = ivExplain;
    this.ivIcon = ivIcon;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCreateExchangePurchaseCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Uses the attaching form of inflate, which a merge layout requires. A second call on the same
    // parent adds another copy of the children.
    inflater.inflate(R.layout.order_create_exchange_purchase_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderCreateExchangePurchaseCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each search, so a break reports the failing view. Example: with
    // iv_explain and iv_icon found but rv_list missing, the message names rv_list and tv_title is
    // not checked.
    missingId: {
      id = R.id.iv_explain;
      ImageView ivExplain = ViewBindings.findChildViewById(rootView, id);
      if (ivExplain == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new OrderCreateExchangePurchaseCardLayoutBinding(rootView, ivExplain, ivIcon, rvList,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
