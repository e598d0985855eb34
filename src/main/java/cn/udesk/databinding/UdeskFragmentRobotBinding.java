/*
 * Binds the robot chat fragment layout: navigation and survey rows, the bottom input bar with its
 * text field, send button, emoji, audio and more icons, the emotion panel and an included function
 * panel. It follows the same inflate-then-bind flow as the agent binding but looks up no audio
 * record button. bind resolves views in a fixed order, throws naming the first absent one, and
 * wraps the included panel in its own UdeskIncludeFuncLayoutBinding.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;
import cn.udesk.emotion.EmotionLayout;

public final class UdeskFragmentRobotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentView;

  @NonNull
  public final LinearLayout navigationRootView;

  @NonNull
  public final LinearLayout navigationSurvy;

  @NonNull
  public final TextView survyContent;

  @NonNull
  public final FrameLayout udeskBottomFrame;

  @NonNull
  public final EditText udeskBottomInput;

  @NonNull
  public final TextView udeskBottomSend;

  @NonNull
  public final ImageView udeskEmojiImg;

  @NonNull
  public final EmotionLayout udeskEmotionView;

  @NonNull
  public final ImageView udeskImgAudio;

  @NonNull
  public final ImageView udeskMoreImg;

  /**
   * Exposed as a nested binding, so children of the included panel are reached through this field
   * rather than as direct fields.
   */
  @NonNull
  public final UdeskIncludeFuncLayoutBinding udeskMoreLayout;

  private UdeskFragmentRobotBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentView, @NonNull LinearLayout navigationRootView,
      @NonNull LinearLayout navigationSurvy, @NonNull TextView survyContent,
      @NonNull FrameLayout udeskBottomFrame, @NonNull EditText udeskBottomInput,
      @NonNull TextView udeskBottomSend, @NonNull ImageView udeskEmojiImg,
      @NonNull EmotionLayout udeskEmotionView, @NonNull ImageView udeskImgAudio,
      @NonNull ImageView udeskMoreImg, @NonNull UdeskIncludeFuncLayoutBinding udeskMoreLayout) {
    this.rootView = rootView;
    this.fragmentView = fragmentView;
    this.navigationRootView = navigationRootView;
    this.navigationSurvy = navigationSurvy;
    this.survyContent = survyContent;
    this.udeskBottomFrame = udeskBottomFrame;
    this.udeskBottomInput = udeskBottomInput;
    this.udeskBottomSend = udeskBottomSend;
    this.udeskEmojiImg = udeskEmojiImg;
    this.udeskEmotionView = udeskEmotionView;
    this.udeskImgAudio = udeskImgAudio;
    this.udeskMoreImg = udeskMoreImg;
    this.udeskMoreLayout = udeskMoreLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskFragmentRobotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskFragmentRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent shape the layout params;
    // attachToParent true therefore requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.udesk_fragment_robot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskFragmentRobotBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when more than one view is absent;
      // the first in this sequence wins.
      id = R.id.fragment_view;
      LinearLayout fragmentView = (LinearLayout) rootView.findViewById(id);
      if (fragmentView == null) {
        break missingId;
      }

      id = R.id.navigation_root_view;
      LinearLayout navigationRootView = (LinearLayout) rootView.findViewById(id);
      if (navigationRootView == null) {
        break missingId;
      }

      id = R.id.navigation_survy;
      LinearLayout navigationSurvy = (LinearLayout) rootView.findViewById(id);
      if (navigationSurvy == null) {
        break missingId;
      }

      id = R.id.survy_content;
      TextView survyContent = (TextView) rootView.findViewById(id);
      if (survyContent == null) {
        break missingId;
      }

      id = R.id.udesk_bottom_frame;
      FrameLayout udeskBottomFrame = (FrameLayout) rootView.findViewById(id);
      if (udeskBottomFrame == null) {
        break missingId;
      }

      id = R.id.udesk_bottom_input;
      // Cast to EditText; a view of another class under this id throws ClassCastException instead
      // of the missing-view exception.
      EditText udeskBottomInput = (EditText) rootView.findViewById(id);
      if (udeskBottomInput == null) {
        break missingId;
      }

      id = R.id.udesk_bottom_send;
      TextView udeskBottomSend = (TextView) rootView.findViewById(id);
      if (udeskBottomSend == null) {
        break missingId;
      }

      id = R.id.udesk_emoji_img;
      ImageView udeskEmojiImg = (ImageView) rootView.findViewById(id);
      if (udeskEmojiImg == null) {
        break missingId;
      }

      id = R.id.udesk_emotion_view;
      EmotionLayout udeskEmotionView = (EmotionLayout) rootView.findViewById(id);
      if (udeskEmotionView == null) {
        break missingId;
      }

      id = R.id.udesk_img_audio;
      ImageView udeskImgAudio = (ImageView) rootView.findViewById(id);
      if (udeskImgAudio == null) {
        break missingId;
      }

      id = R.id.udesk_more_img;
      ImageView udeskMoreImg = (ImageView) rootView.findViewById(id);
      if (udeskMoreImg == null) {
        break missingId;
      }

      id = R.id.udesk_more_layout;
      // Only presence is checked on this plain View; its own children are resolved by the nested
      // bind that follows.
      View udeskMoreLayout = rootView.findViewById(id);
      if (udeskMoreLayout == null) {
        break missingId;
      }
      // Called only after all direct lookups succeed; whatever this nested bind throws leaves this
      // method as is, without reaching the throw below.
      UdeskIncludeFuncLayoutBinding binding_udeskMoreLayout = UdeskIncludeFuncLayoutBinding.bind(udeskMoreLayout);

      // The root must be a LinearLayout for this cast to succeed.
      return new UdeskFragmentRobotBinding((LinearLayout) rootView, fragmentView,
          navigationRootView, navigationSurvy, survyContent, udeskBottomFrame, udeskBottomInput,
          udeskBottomSend, udeskEmojiImg, udeskEmotionView, udeskImgAudio, udeskMoreImg,
          binding_udeskMoreLayout);
    }
    // id still names the failing lookup, e.g. R.id.navigation_survy when fragment_view and
    // navigation_root_view were found but it was not, and getResourceName expands it to
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
