/*
 * Binds the udesk_item_reply_product layout, whose LinearLayout root holds a title TextView, a
 * nested LinearLayout container, three info TextViews, a product ImageView and a RelativeLayout.
 * bind looks up these seven children one by one in field-name order and takes the root itself by
 * cast. It stops at the first id that finds nothing. Both inflate overloads only create the tree
 * and pass it to bind, so a holder exists only if every lookup succeeded.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;

public final class UdeskItemReplyProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView udesgProductTitle;

  @NonNull
  public final LinearLayout udeskContainerReplyProduct;

  @NonNull
  public final TextView udeskInfoOne;

  @NonNull
  public final TextView udeskInfoThree;

  @NonNull
  public final TextView udeskInfoTwo;

  /**
   * Same object as rootView, obtained by casting the root.
   */
  @NonNull
  public final LinearLayout udeskItemReplyProduct;

  @NonNull
  public final ImageView udeskProductImg;

  @NonNull
  public final RelativeLayout udeskProductMid;

  private UdeskItemReplyProductBinding(@NonNull LinearLayout rootView,
      @NonNull TextView udesgProductTitle, @NonNull LinearLayout udeskContainerReplyProduct,
      @NonNull TextView udeskInfoOne, @NonNull TextView udeskInfoThree,
      @NonNull TextView udeskInfoTwo, @NonNull LinearLayout udeskItemReplyProduct,
      @NonNull ImageView udeskProductImg, @NonNull RelativeLayout udeskProductMid) {
    this.rootView = rootView;
    this.udesgProductTitle = udesgProductTitle;
    this.udeskContainerReplyProduct = udeskContainerReplyProduct;
    this.udeskInfoOne = udeskInfoOne;
    this.udeskInfoThree = udeskInfoThree;
    this.udeskInfoTwo = udeskInfoTwo;
    this.udeskItemReplyProduct = udeskItemReplyProduct;
    this.udeskProductImg = udeskProductImg;
    this.udeskProductMid = udeskProductMid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskItemReplyProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskItemReplyProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches. Attaching happens through addView only when
    // requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.udesk_item_reply_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskItemReplyProductBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.udesg_product_title;
      TextView udesgProductTitle = rootView.findViewById(id);
      if (udesgProductTitle == null) {
        break missingId;
      }

      // findViewById's generic result is cast to LinearLayout, so a view of another class under
      // this id throws ClassCastException.
      id = R.id.udesk_container_reply_product;
      LinearLayout udeskContainerReplyProduct = rootView.findViewById(id);
      if (udeskContainerReplyProduct == null) {
        break missingId;
      }

      id = R.id.udesk_info_one;
      TextView udeskInfoOne = rootView.findViewById(id);
      if (udeskInfoOne == null) {
        break missingId;
      }

      id = R.id.udesk_info_three;
      TextView udeskInfoThree = rootView.findViewById(id);
      if (udeskInfoThree == null) {
        break missingId;
      }

      id = R.id.udesk_info_two;
      TextView udeskInfoTwo = rootView.findViewById(id);
      if (udeskInfoTwo == null) {
        break missingId;
      }

      // Sits between lookups in field order, but it does no search, so it cannot trigger the
      // missing-id branch.
      LinearLayout udeskItemReplyProduct = (LinearLayout) rootView;

      id = R.id.udesk_product_img;
      ImageView udeskProductImg = rootView.findViewById(id);
      if (udeskProductImg == null) {
        break missingId;
      }

      id = R.id.udesk_product_mid;
      RelativeLayout udeskProductMid = rootView.findViewById(id);
      if (udeskProductMid == null) {
        break missingId;
      }

      return new UdeskItemReplyProductBinding((LinearLayout) rootView, udesgProductTitle,
          udeskContainerReplyProduct, udeskInfoOne, udeskInfoThree, udeskInfoTwo,
          udeskItemReplyProduct, udeskProductImg, udeskProductMid);
    }
    // Lookups run title, container, info one, three, two, image, mid. With info two and image both
    // missing, id is udesk_info_two when the break happens, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
