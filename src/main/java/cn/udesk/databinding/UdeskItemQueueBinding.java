/*
 * Binds the udesk_item_queue layout, a LinearLayout root with two TextViews found by
 * udesk_leaveing_msg and udesk_queue_context. inflate builds the tree and hands it to bind, which
 * fetches both children by id and throws if either is absent. The resulting holder just keeps the
 * references.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;

public final class UdeskItemQueueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Alias of rootView: bind fills it from a cast of the root, not from findViewById.
   */
  @NonNull
  public final LinearLayout udeskItemQueue;

  @NonNull
  public final TextView udeskLeaveingMsg;

  @NonNull
  public final TextView udeskQueueContext;

  private UdeskItemQueueBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout udeskItemQueue, @NonNull TextView udeskLeaveingMsg,
      @NonNull TextView udeskQueueContext) {
    this.rootView = rootView;
    this.udeskItemQueue = udeskItemQueue;
    this.udeskLeaveingMsg = udeskLeaveingMsg;
    this.udeskQueueContext = udeskQueueContext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskItemQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskItemQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.udesk_item_queue, parent, false);
    // When true, parent is dereferenced, so a null parent with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskItemQueueBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view is reported by its id.
    int id;
    missingId: {
      // The root cast happens before any lookup, so a non-LinearLayout root throws
      // ClassCastException before id is ever set.
      LinearLayout udeskItemQueue = (LinearLayout) rootView;

      id = R.id.udesk_leaveing_msg;
      TextView udeskLeaveingMsg = rootView.findViewById(id);
      if (udeskLeaveingMsg == null) {
        break missingId;
      }

      id = R.id.udesk_queue_context;
      TextView udeskQueueContext = rootView.findViewById(id);
      if (udeskQueueContext == null) {
        break missingId;
      }

      return new UdeskItemQueueBinding((LinearLayout) rootView, udeskItemQueue, udeskLeaveingMsg,
          udeskQueueContext);
    }
    // If udesk_leaveing_msg is missing, udesk_queue_context is never searched and the message
    // names only the first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
