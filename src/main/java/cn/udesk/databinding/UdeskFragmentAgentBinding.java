/*
 * Binds the agent chat fragment layout: navigation and survey rows, the bottom input bar with its
 * text field, send button, emoji, audio and more icons, an audio record button, the emotion panel,
 * and an included function panel. Callers reach it through inflate or bind; bind looks up each
 * view in a fixed order, stops at the first that is absent and throws with that view's resource
 * name. The included panel is not kept as a raw view but wrapped in its own
 * UdeskIncludeFuncLayoutBinding, so callers reach its children through udeskMoreLayout.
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
import cn.udesk.voice.AudioRecordButton;

public final class UdeskFragmentAgentBinding implements ViewBinding {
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
  public final AudioRecordButton udeskAudioBtn;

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
   * Nested binding for the included panel, built by binding the view found under
   * udesk_more_layout.
   */
  @NonNull
  public final UdeskIncludeFuncLayoutBinding udeskMoreLayout;

  private UdeskFragmentAgentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentView, @NonNull LinearLayout navigationRootView,
      @NonNull LinearLayout navigationSurvy, @NonNull TextView survyContent,
      @NonNull AudioRecordButton udeskAudioBtn, @NonNull FrameLayout udeskBottomFrame,
      @NonNull EditText udeskBottomInput, @NonNull TextView udeskBottomSend,
      @NonNull ImageView udeskEmojiImg, @NonNull EmotionLayout udeskEmotionView,
      @NonNull ImageView udeskImgAudio, @NonNull ImageView udeskMoreImg,
      @NonNull UdeskIncludeFuncLayoutBinding udeskMoreLayout) {
    this.rootView = rootView;
    this.fragmentView = fragmentView;
    this.navigationRootView = navigationRootView;
    this.navigationSurvy = navigationSurvy;
    this.survyContent = survyContent;
    this.udeskAudioBtn = udeskAudioBtn;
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
  public static UdeskFragmentAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskFragmentAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent feeds layout params only; attachment is done below, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.udesk_fragment_agent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskFragmentAgentBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the exception names the
      // earliest one, e.g. fragment_view before udesk_bottom_input.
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

      id = R.id.udesk_audio_btn;
      // Cast to the custom AudioRecordButton; a view of another class under this id throws
      // ClassCastException rather than the missing-view exception.
      AudioRecordButton udeskAudioBtn = (AudioRecordButton) rootView.findViewById(id);
      if (udeskAudioBtn == null) {
        break missingId;
      }

      id = R.id.udesk_bottom_frame;
      FrameLayout udeskBottomFrame = (FrameLayout) rootView.findViewById(id);
      if (udeskBottomFrame == null) {
        break missingId;
      }

      id = R.id.udesk_bottom_input;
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
      // Fetched as a plain View because only its presence is checked here; its children are
      // resolved by the nested bind below.
      View udeskMoreLayout = rootView.findViewById(id);
      if (udeskMoreLayout == null) {
        break missingId;
      }
      // Runs only after every direct lookup succeeded; anything the nested bind throws propagates
      // out of this method unchanged, so its message comes from that binding rather than the throw
      // below.
      UdeskIncludeFuncLayoutBinding binding_udeskMoreLayout = UdeskIncludeFuncLayoutBinding.bind(udeskMoreLayout);

      // The root must be a LinearLayout for this cast to succeed.
      return new UdeskFragmentAgentBinding((LinearLayout) rootView, fragmentView,
          navigationRootView, navigationSurvy, survyContent, udeskAudioBtn, udeskBottomFrame,
          udeskBottomInput, udeskBottomSend, udeskEmojiImg, udeskEmotionView, udeskImgAudio,
          udeskMoreImg, binding_udeskMoreLayout);
    }
    // id holds the failed lookup, e.g. R.id.udesk_more_img if every earlier view was found, and
    // getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
