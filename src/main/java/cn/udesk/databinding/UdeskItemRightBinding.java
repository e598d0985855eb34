/*
 * Binds the udesk_item_right layout, a LinearLayout root holding a ProgressBar, the
 * udesk_iv_cancle and udesk_iv_status images, a UdeskImageView head, two LinearLayouts and two
 * TextViews. bind fetches all eight children by id in field-name order and exposes the root only
 * through getRoot. Failing any lookup aborts the whole bind with an exception. inflate only puts
 * the tree creation in front of it.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;
import cn.udesk.widget.UdeskImageView;

public final class UdeskItemRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar udeskImWait;

  @NonNull
  public final ImageView udeskIvCancle;

  /**
   * Typed as the package's own UdeskImageView, so the view under udesk_iv_head must be that class.
   */
  @NonNull
  public final UdeskImageView udeskIvHead;

  @NonNull
  public final ImageView udeskIvStatus;

  @NonNull
  public final LinearLayout udeskLlBody;

  @NonNull
  public final LinearLayout udeskLlHead;

  @NonNull
  public final TextView udeskNickName;

  @NonNull
  public final TextView udeskTvTime;

  private UdeskItemRightBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar udeskImWait, @NonNull ImageView udeskIvCancle,
      @NonNull UdeskImageView udeskIvHead, @NonNull ImageView udeskIvStatus,
      @NonNull LinearLayout udeskLlBody, @NonNull LinearLayout udeskLlHead,
      @NonNull TextView udeskNickName, @NonNull TextView udeskTvTime) {
    this.rootView = rootView;
    this.udeskImWait = udeskImWait;
    this.udeskIvCancle = udeskIvCancle;
    this.udeskIvHead = udeskIvHead;
    this.udeskIvStatus = udeskIvStatus;
    this.udeskLlBody = udeskLlBody;
    this.udeskLlHead = udeskLlHead;
    this.udeskNickName = udeskNickName;
    this.udeskTvTime = udeskTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskItemRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so its layout_ attributes are dropped by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskItemRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater is always off. A true attachToParent reaches addView, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.udesk_item_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskItemRightBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view is reported by its id.
    int id;
    // No root cast happens inside this block, since the root has no field besides rootView; the
    // cast happens at construction below.
    missingId: {
      id = R.id.udesk_im_wait;
      ProgressBar udeskImWait = rootView.findViewById(id);
      if (udeskImWait == null) {
        break missingId;
      }

      id = R.id.udesk_iv_cancle;
      ImageView udeskIvCancle = rootView.findViewById(id);
      if (udeskIvCancle == null) {
        break missingId;
      }

      id = R.id.udesk_iv_head;
      UdeskImageView udeskIvHead = rootView.findViewById(id);
      if (udeskIvHead == null) {
        break missingId;
      }

      id = R.id.udesk_iv_status;
      ImageView udeskIvStatus = rootView.findViewById(id);
      if (udeskIvStatus == null) {
        break missingId;
      }

      id = R.id.udesk_ll_body;
      LinearLayout udeskLlBody = rootView.findViewById(id);
      if (udeskLlBody == null) {
        break missingId;
      }

      id = R.id.udesk_ll_head;
      LinearLayout udeskLlHead = rootView.findViewById(id);
      if (udeskLlHead == null) {
        break missingId;
      }

      id = R.id.udesk_nick_name;
      TextView udeskNickName = rootView.findViewById(id);
      if (udeskNickName == null) {
        break missingId;
      }

      id = R.id.udesk_tv_time;
      TextView udeskTvTime = rootView.findViewById(id);
      if (udeskTvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout, and only after
      // all eight lookups have passed.
      return new UdeskItemRightBinding((LinearLayout) rootView, udeskImWait, udeskIvCancle,
          udeskIvHead, udeskIvStatus, udeskLlBody, udeskLlHead, udeskNickName,
          udeskTvTime);
    }
    // With udesk_ll_body and udesk_nick_name both missing, the body lookup breaks first and id
    // still holds udesk_ll_body, so that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
