/*
 * Holds typed references to the delivery-option dialog's child views, so callers never look up ids
 * themselves. Either inflate overload reads the layout and hands its root to bind. bind can also
 * be called directly on a view that already exists. It looks up eleven child ids in a fixed order
 * and builds an instance only when all are present. Every reference is final and set once by the
 * private constructor, so a binding never changes which views it points to.
 */
package ca.jalvabex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout;
import ca.jalvabex.common.ui.R;
import ca.jalvabex.common.ui.deliveryoptions.DeliveryOptionPhotoUploadCard;

/**
 * Binding of ui_delivery_option_dialog_layout. Its root must be a ConstraintLayout; bind throws
 * unless every view below is found.
 */
public final class UiDeliveryOptionDialogLayoutBinding implements ViewBinding {
  /**
   * Kept separate from the public views so callers reach the root only through getRoot; it is the
   * same object that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdapterLinearlayout allDeliveryOptionList;

  @NonNull
  public final ConstraintLayout clDeliveryOptionCallPhone;

  @NonNull
  public final DeliveryOptionPhotoUploadCard deliveryOptionPhotoUploadCard;

  @NonNull
  public final EditText etDeliveryOptionExtra;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSwitchButton;

  @NonNull
  public final LinearLayout llDeliverOptionPrompt;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAddressInfo;

  @NonNull
  public final TextView tvAddressPromptLabel;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private, so bind is the only way to create an instance, and each argument is a view that bind
   * has already found to be non-null.
   */
  private UiDeliveryOptionDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdapterLinearlayout allDeliveryOptionList,
      @NonNull ConstraintLayout clDeliveryOptionCallPhone,
      @NonNull DeliveryOptionPhotoUploadCard deliveryOptionPhotoUploadCard,
      @NonNull EditText etDeliveryOptionExtra, @NonNull ImageView ivClose,
      @NonNull ImageView ivSwitchButton, @NonNull LinearLayout llDeliverOptionPrompt,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvAddressInfo,
      @NonNull TextView tvAddressPromptLabel, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.allDeliveryOptionList = allDeliveryOptionList;
    this.clDeliveryOptionCallPhone = clDeliveryOptionCallPhone;
    this.deliveryOptionPhotoUploadCard = deliveryOptionPhotoUploadCard;
    this.etDeliveryOptionExtra = etDeliveryOptionExtra;
    this.ivClose = ivClose;
    this.ivSwitchButton = ivSwitchButton;
    this.llDeliverOptionPrompt = llDeliverOptionPrompt;
    this.scrollView = scrollView;
    this.tvAddressInfo = tvAddressInfo;
    this.tvAddressPromptLabel = tvAddressPromptLabel;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDeliveryOptionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater cannot turn the root's layout_* attributes into
    // LayoutParams, and the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDeliveryOptionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent is used only to build the
    // root's LayoutParams, and the addView call below does the attaching. Passing attachToParent
    // true with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.ui_delivery_option_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child id throws while the root may already sit
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static UiDeliveryOptionDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before its lookup, so after any break, id still names the view that
    // was not found. The block is left only by a break or by the return. Lookups run in the
    // written order, so only the first missing view is reported. For example, if just
    // tv_address_info and tv_submit are absent, the eight earlier finds succeed and the message
    // names tv_address_info.
    missingId: {
      id = R.id.all_delivery_option_list;
      AdapterLinearlayout allDeliveryOptionList = ViewBindings.findChildViewById(rootView, id);
      if (allDeliveryOptionList == null) {
        break missingId;
      }

      id = R.id.cl_delivery_option_call_phone;
      ConstraintLayout clDeliveryOptionCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (clDeliveryOptionCallPhone == null) {
        break missingId;
      }

      id = R.id.delivery_option_photo_upload_card;
      DeliveryOptionPhotoUploadCard deliveryOptionPhotoUploadCard = ViewBindings.findChildViewById(rootView, id);
      if (deliveryOptionPhotoUploadCard == null) {
        break missingId;
      }

      id = R.id.et_delivery_option_extra;
      EditText etDeliveryOptionExtra = ViewBindings.findChildViewById(rootView, id);
      if (etDeliveryOptionExtra == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_switch_button;
      ImageView ivSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchButton == null) {
        break missingId;
      }

      id = R.id.ll_deliver_option_prompt;
      LinearLayout llDeliverOptionPrompt = ViewBindings.findChildViewById(rootView, id);
      if (llDeliverOptionPrompt == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_address_info;
      TextView tvAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressInfo == null) {
        break missingId;
      }

      id = R.id.tv_address_prompt_label;
      TextView tvAddressPromptLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressPromptLabel == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed, so a root of another type fails here
      // with a ClassCastException rather than the missing-view message.
      return new UiDeliveryOptionDialogLayoutBinding((ConstraintLayout) rootView,
          allDeliveryOptionList, clDeliveryOptionCallPhone, deliveryOptionPhotoUploadCard,
          etDeliveryOptionExtra, ivClose, ivSwitchButton, llDeliverOptionPrompt, scrollView,
          tvAddressInfo, tvAddressPromptLabel, tvSubmit);
    }
    // getResourceName returns the full package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/tv_submit". The exception is a NullPointerException even
    // though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
