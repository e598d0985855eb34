/*
 * Gives typed access to the close icon and three text views of the order_pay_success_vote_view
 * layout. inflate adds the layout's children straight into the caller's parent, then hands that
 * parent to bind. bind looks up each id in a fixed order and either builds the binding or throws
 * on the first id it cannot find. The binding holds only these view references and keeps no other
 * state.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

/**
 * Binding of the <merge> layout order_pay_success_vote_view: the parent passed to inflate is the
 * root, and every view below must be found under it.
 */
public final class OrderPaySuccessVoteViewBinding implements ViewBinding {
  /**
   * This is the parent the layout was merged into, not a view created from the layout; getRoot
   * returns it, so it can also hold children that came from elsewhere.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivOrderVoteClose;

  @NonNull
  public final TextView tvOrderVoteBtn;

  @NonNull
  public final TextView tvOrderVoteDesc;

  @NonNull
  public final TextView tvOrderVoteTitle;

  private OrderPaySuccessVoteViewBinding(@NonNull View rootView,
      @NonNull ImageView ivOrderVoteClose, @NonNull TextView tvOrderVoteBtn,
      @NonNull TextView tvOrderVoteDesc, @NonNull TextView tvOrderVoteTitle) {
    this.rootView = rootView;
    this.ivOrderVoteClose = ivOrderVoteClose;
    this.tvOrderVoteBtn = tvOrderVoteBtn;
    this.tvOrderVoteDesc = tvOrderVoteDesc;
    this.tvOrderVoteTitle = tvOrderVoteTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderPaySuccessVoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This fails fast with the message "parent", because a <merge> layout can only be inflated
    // into an existing parent and the @NonNull annotation alone does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which a <merge> root requires; the merged
    // children become direct children of parent, so parent itself is what bind receives.
    inflater.inflate(R.layout.order_pay_success_vote_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderPaySuccessVoteViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so when a search returns null the break leaves id
    // holding that view's id. If both tv_order_vote_btn and tv_order_vote_title are absent, only
    // tv_order_vote_btn is reported, because it is checked second.
    missingId: {
      id = R.id.iv_order_vote_close;
      ImageView ivOrderVoteClose = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderVoteClose == null) {
        break missingId;
      }

      id = R.id.tv_order_vote_btn;
      TextView tvOrderVoteBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderVoteBtn == null) {
        break missingId;
      }

      id = R.id.tv_order_vote_desc;
      TextView tvOrderVoteDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderVoteDesc == null) {
        break missingId;
      }

      id = R.id.tv_order_vote_title;
      TextView tvOrderVoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderVoteTitle == null) {
        break missingId;
      }

      return new OrderPaySuccessVoteViewBinding(rootView, ivOrderVoteClose, tvOrderVoteBtn,
          tvOrderVoteDesc, tvOrderVoteTitle);
    }
    // Turns the int id into its full resource name, so the message reads "Missing required view
    // with ID: " followed by a name ending in, for example, id/iv_order_vote_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
