/*
 * Binds the udesk_item_rich layout: a LinearLayout root, an inner LinearLayout container and an
 * XRichText message view. bind resolves the two children by id and reuses the cast root as a third
 * field. inflate only creates the tree before calling it.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;
import cn.udesk.rich.XRichText;

public final class UdeskItemRichBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout udeskContainerRich;

  /**
   * References the root, so udeskItemRich, rootView and getRoot are one view.
   */
  @NonNull
  public final LinearLayout udeskItemRich;

  @NonNull
  public final XRichText udeskTvRichMsg;

  private UdeskItemRichBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout udeskContainerRich, @NonNull LinearLayout udeskItemRich,
      @NonNull XRichText udeskTvRichMsg) {
    this.rootView = rootView;
    this.udeskContainerRich = udeskContainerRich;
    this.udeskItemRich = udeskItemRich;
    this.udeskTvRichMsg = udeskTvRichMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskItemRichBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskItemRichBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the root's layout_ attributes be turned into parameters for that
    // container, while attaching still waits for the addView below.
    View root = inflater.inflate(R.layout.udesk_item_rich, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskItemRichBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view is reported by its id.
    int id;
    missingId: {
      id = R.id.udesk_container_rich;
      LinearLayout udeskContainerRich = rootView.findViewById(id);
      if (udeskContainerRich == null) {
        break missingId;
      }

      LinearLayout udeskItemRich = (LinearLayout) rootView;

      id = R.id.udesk_tv_rich_msg;
      // The found view is cast to XRichText, so a view of another type under this id throws
      // ClassCastException.
      XRichText udeskTvRichMsg = rootView.findViewById(id);
      if (udeskTvRichMsg == null) {
        break missingId;
      }

      return new UdeskItemRichBinding((LinearLayout) rootView, udeskContainerRich, udeskItemRich,
          udeskTvRichMsg);
    }
    // If the container is missing, the rich text lookup never runs, so only udesk_container_rich
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
