/*
 * Binds an inflated ConstraintLayout tree and exposes seven descendants as final fields: two image
 * views, two LinearLayouts, a RecyclerView, a GlideImageViewCompat and a text view. Both inflate
 * overloads create the tree and end in bind, attaching it to a parent first when asked. bind
 * resolves the seven ids in a fixed order and stops at the first one absent, naming it in the
 * exception. A binding exists only when every view is found and the root is a ConstraintLayout.
 */
package ca.jalvabex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import ca.jalvabex.common.ui.R;

/**
 * Binding of ui_order_slot_guide_layout. Its root must be a ConstraintLayout; bind throws unless
 * every view below is found.
 */
public final class UiOrderSlotGuideLayoutBinding implements ViewBinding {
  /**
   * The layout's top view, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final LinearLayout llGuideLayout;

  /**
   * The view with id ll_photo must be a RecyclerView; callers set its adapter and layout manager
   * through this field.
   */
  @NonNull
  public final RecyclerView llPhoto;

  @NonNull
  public final LinearLayout llSlotInfo;

  @NonNull
  public final GlideImageViewCompat openGuideImage;

  @NonNull
  public final TextView tvAddress;

  private UiOrderSlotGuideLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivConfirm, @NonNull LinearLayout llGuideLayout,
      @NonNull RecyclerView llPhoto, @NonNull LinearLayout llSlotInfo,
      @NonNull GlideImageViewCompat openGuideImage, @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.llGuideLayout = llGuideLayout;
    this.llPhoto = llPhoto;
    this.llSlotInfo = llSlotInfo;
    this.openGuideImage = openGuideImage;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiOrderSlotGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's layout_ attributes unapplied, so the caller
    // supplies layout params when inserting the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiOrderSlotGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout's root rather than the
    // parent; the parent only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.ui_order_slot_guide_layout, parent, false);
    // A true flag needs a non-null parent. Attaching happens before bind, so a missing view leaves
    // the root already attached when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiOrderSlotGuideLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so breaking out leaves the id of the view that was not
    // found.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.ll_guide_layout;
      LinearLayout llGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (llGuideLayout == null) {
        break missingId;
      }

      id = R.id.ll_photo;
      // If a view with id ll_photo exists but is not a RecyclerView, this assignment throws
      // ClassCastException instead of breaking out, so no id is named.
      RecyclerView llPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llPhoto == null) {
        break missingId;
      }

      id = R.id.ll_slot_info;
      LinearLayout llSlotInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSlotInfo == null) {
        break missingId;
      }

      id = R.id.open_guide_image;
      // open_guide_image must be a GlideImageViewCompat or a subclass for this assignment to
      // succeed.
      GlideImageViewCompat openGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (openGuideImage == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the cast throws ClassCastException if the top
      // view is not a ConstraintLayout.
      return new UiOrderSlotGuideLayoutBinding((ConstraintLayout) rootView, ivClose, ivConfirm,
          llGuideLayout, llPhoto, llSlotInfo, openGuideImage, tvAddress);
    }
    // Example: with iv_close and iv_confirm present but ll_guide_layout missing, the message names
    // ll_guide_layout, and the remaining four ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
