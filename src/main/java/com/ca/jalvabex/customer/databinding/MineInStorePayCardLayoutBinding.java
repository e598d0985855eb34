package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for mine_in_store_pay_card_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class MineInStorePayCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTagFlowLayout flowInStoreTagList;

  @NonNull
  public final TextView tvInStoreContent;

  @NonNull
  public final TextView tvInStoreTitle;

  private MineInStorePayCardLayoutBinding(@NonNull View rootView,
      @NonNull MaterialTagFlowLayout flowInStoreTagList, @NonNull TextView tvInStoreContent,
      @NonNull TextView tvInStoreTitle) {
    this.rootView = rootView;
    this.flowInStoreTagList = flowInStoreTagList;
    this.tvInStoreContent = tvInStoreContent;
    this.tvInStoreTitle = tvInStoreTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static MineInStorePayCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mine_in_store_pay_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MineInStorePayCardLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.flow_in_store_tag_list;
      MaterialTagFlowLayout flowInStoreTagList = ViewBindings.findChildViewById(rootView, id);
      if (flowInStoreTagList == null) {
        break missingId;
      }

      id = R.id.tv_in_store_content;
      TextView tvInStoreContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInStoreContent == null) {
        break missingId;
      }

      id = R.id.tv_in_store_title;
      TextView tvInStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInStoreTitle == null) {
        break missingId;
      }

      return new MineInStorePayCardLayoutBinding(rootView, flowInStoreTagList, tvInStoreContent,
          tvInStoreTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
