/*
 * Gives typed access to a module tab row and a notification message view that are inflated
 * straight into a parent the caller supplies. inflate attaches the layout's children to that
 * parent and then hands the parent to bind, so the parent itself serves as the root. bind can also
 * be called directly on a view that already holds those two children.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.widgets.MainNotificationMessageView;

public final class ActivityMainV2ModuleTabCardLayoutBinding implements ViewBinding {
  /**
   * After inflate, this holds the caller's parent, not a view the layout created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat llMainModuleTab;

  @NonNull
  public final MainNotificationMessageView vMainNotificationMessage;

  private ActivityMainV2ModuleTabCardLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat llMainModuleTab,
      @NonNull MainNotificationMessageView vMainNotificationMessage) {
    this.rootView = rootView;
    this.llMainModuleTab = llMainModuleTab;
    this.vMainNotificationMessage = vMainNotificationMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainV2ModuleTabCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so a null parent is rejected here with the argument name as
    // the message, before inflate runs or bind receives null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate call adds the layout's views to parent. Its return value
    // is dropped because bind searches parent itself.
    inflater.inflate(R.layout.activity_main_v2_module_tab_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityMainV2ModuleTabCardLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.ll_main_module_tab;
      LinearLayoutCompat llMainModuleTab = ViewBindings.findChildViewById(rootView, id);
      if (llMainModuleTab == null) {
        break missingId;
      }

      id = R.id.v_main_notification_message;
      MainNotificationMessageView vMainNotificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (vMainNotificationMessage == null) {
        break missingId;
      }

      return new ActivityMainV2ModuleTabCardLayoutBinding(rootView, llMainModuleTab,
          vMainNotificationMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
