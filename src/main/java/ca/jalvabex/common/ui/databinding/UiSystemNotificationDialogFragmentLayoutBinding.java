/*
 * Collects the eight views of the system notification dialog's layout: a close image, a sure text,
 * a content text, and a top bar made of a FrameLayout, a plain View, an icon, and title and
 * content texts. inflate creates the tree and passes its root to bind. bind finds each view by ID
 * in declaration order and builds the binding, or throws naming the first ID it could not find.
 * Nothing but the found views is stored.
 */
package ca.jalvabex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.common.ui.R;

/**
 * Binding of ui_system_notification_dialog_fragment_layout. Its root must be a ConstraintLayout;
 * bind throws unless every view below is found.
 */
public final class UiSystemNotificationDialogFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * If the view with this ID is of another class, the assignment in bind throws ClassCastException
   * rather than reporting a missing view.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTopBarIcon;

  @NonNull
  public final FrameLayout topBarLayout;

  /**
   * Typed as plain View, so any view class with this ID passes the lookup, and only View methods
   * are available on it.
   */
  @NonNull
  public final View topBarLayoutSwitch;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTopBarContent;

  @NonNull
  public final TextView tvTopBarTitle;

  /**
   * Private, so instances only come from bind after every view has been found.
   */
  private UiSystemNotificationDialogFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivTopBarIcon,
      @NonNull FrameLayout topBarLayout, @NonNull View topBarLayoutSwitch,
      @NonNull TextView tvContent, @NonNull TextView tvSure, @NonNull TextView tvTopBarContent,
      @NonNull TextView tvTopBarTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTopBarIcon = ivTopBarIcon;
    this.topBarLayout = topBarLayout;
    this.topBarLayoutSwitch = topBarLayoutSwitch;
    this.tvContent = tvContent;
    this.tvSure = tvSure;
    this.tvTopBarContent = tvTopBarContent;
    this.tvTopBarTitle = tvTopBarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the root unattached and without layout params from any parent.
   */
  @NonNull
  public static UiSystemNotificationDialogFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSystemNotificationDialogFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so it can build the root's layout params. Attachment waits for the
    // check below.
    View root = inflater.inflate(R.layout.ui_system_notification_dialog_fragment_layout, parent, false);
    // With attachToParent true, a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSystemNotificationDialogFragmentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step records its ID before searching. For example, if top_bar_layout_switch is missing,
    // id is left at it, the three views found before it are dropped, and control falls to the
    // throw below.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top_bar_icon;
      ImageView ivTopBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBarIcon == null) {
        break missingId;
      }

      id = R.id.top_bar_layout;
      FrameLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.top_bar_layout_switch;
      View topBarLayoutSwitch = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayoutSwitch == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_top_bar_content;
      TextView tvTopBarContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBarContent == null) {
        break missingId;
      }

      id = R.id.tv_top_bar_title;
      TextView tvTopBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBarTitle == null) {
        break missingId;
      }

      // The cast only runs after all eight lookups succeed. A root of another class therefore
      // passes every lookup and then throws ClassCastException.
      return new UiSystemNotificationDialogFragmentLayoutBinding((ConstraintLayout) rootView,
          ivClose, ivTopBarIcon, topBarLayout, topBarLayoutSwitch, tvContent, tvSure,
          tvTopBarContent, tvTopBarTitle);
    }
    // Turns the recorded ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
