/*
 * Holds the five views of the authorization popup layout, whose root is the parent it is inflated
 * into. inflate adds the layout's children directly to parent and then binds against parent
 * itself, so getRoot returns that parent rather than a new view. bind looks up agree, content,
 * desc, reject and title in that order, and throws a NullPointerException naming the first one
 * missing. No cast is made, so any View can be passed to bind.
 */
package ca.jalvabex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.common.ui.R;

/**
 * Binding of the <merge> layout ui_activity_popup_auth_local_service_view: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class UiActivityPopupAuthLocalServiceViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView activityPopupAuthLocalServiceAgree;

  @NonNull
  public final View activityPopupAuthLocalServiceContent;

  @NonNull
  public final TextView activityPopupAuthLocalServiceDesc;

  @NonNull
  public final TextView activityPopupAuthLocalServiceReject;

  @NonNull
  public final TextView activityPopupAuthLocalServiceTitle;

  private UiActivityPopupAuthLocalServiceViewBinding(@NonNull View rootView,
      @NonNull TextView activityPopupAuthLocalServiceAgree,
      @NonNull View activityPopupAuthLocalServiceContent,
      @NonNull TextView activityPopupAuthLocalServiceDesc,
      @NonNull TextView activityPopupAuthLocalServiceReject,
      @NonNull TextView activityPopupAuthLocalServiceTitle) {
    this.rootView = rootView;
    this.activityPopupAuthLocalServiceAgree = activityPopupAuthLocalServiceAgree;
    this.activityPopupAuthLocalServiceContent = activityPopupAuthLocalServiceContent;
    this.activityPopupAuthLocalServiceDesc = activityPopupAuthLocalServiceDesc;
    this.activityPopupAuthLocalServiceReject = activityPopupAuthLocalServiceReject;
    this.activityPopupAuthLocalServiceTitle = activityPopupAuthLocalServiceTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UiActivityPopupAuthLocalServiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail at once with the message "parent", before
    // inflating, even for Java callers that ignore @NonNull.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent whenever parent is non-null, which the merge
    // layout needs because its children have no root of their own.
    inflater.inflate(R.layout.ui_activity_popup_auth_local_service_view, parent);
    // bind then searches under the whole of parent, so the lookups are not limited to the views
    // this call added.
    return bind(parent);
  }

  @NonNull
  public static UiActivityPopupAuthLocalServiceViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup so that after a break it names the view not found.
    // getResourceName then turns it into the resource name used in the message.
    missingId: {
      id = R.id.activity_popup_auth_local_service_agree;
      TextView activityPopupAuthLocalServiceAgree = ViewBindings.findChildViewById(rootView, id);
      if (activityPopupAuthLocalServiceAgree == null) {
        break missingId;
      }

      id = R.id.activity_popup_auth_local_service_content;
      View activityPopupAuthLocalServiceContent = ViewBindings.findChildViewById(rootView, id);
      if (activityPopupAuthLocalServiceContent == null) {
        break missingId;
      }

      id = R.id.activity_popup_auth_local_service_desc;
      TextView activityPopupAuthLocalServiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (activityPopupAuthLocalServiceDesc == null) {
        break missingId;
      }

      id = R.id.activity_popup_auth_local_service_reject;
      TextView activityPopupAuthLocalServiceReject = ViewBindings.findChildViewById(rootView, id);
      if (activityPopupAuthLocalServiceReject == null) {
        break missingId;
      }

      id = R.id.activity_popup_auth_local_service_title;
      TextView activityPopupAuthLocalServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityPopupAuthLocalServiceTitle == null) {
        break missingId;
      }

      // rootView is kept as passed, so after an inflate call it is the parent.
      return new UiActivityPopupAuthLocalServiceViewBinding(rootView,
          activityPopupAuthLocalServiceAgree, activityPopupAuthLocalServiceContent,
          activityPopupAuthLocalServiceDesc, activityPopupAuthLocalServiceReject,
          activityPopupAuthLocalServiceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
