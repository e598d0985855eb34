/*
 * Binds the audio record dialog layout udesk_dialog_audio_record_button to a record image, a voice
 * level image and a tip text under a LinearLayout root. inflate builds the tree from the resource
 * and passes it to bind. bind resolves the three ids in turn and returns the holder only when all
 * are found, throwing otherwise.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;

public final class UdeskDialogAudioRecordButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivVoiceLevel;

  @NonNull
  public final TextView tvDialogTip;

  private UdeskDialogAudioRecordButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRecord, @NonNull ImageView ivVoiceLevel, @NonNull TextView tvDialogTip) {
    this.rootView = rootView;
    this.ivRecord = ivRecord;
    this.ivVoiceLevel = ivVoiceLevel;
    this.tvDialogTip = tvDialogTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskDialogAudioRecordButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskDialogAudioRecordButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. Attaching is a separate step,
    // so attachToParent true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.udesk_dialog_audio_record_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskDialogAudioRecordButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its resource name.
    int id;
    // If iv_record and iv_voice_level are found but tv_dialog_tip is absent, the third check
    // breaks out and the message names tv_dialog_tip.
    missingId: {
      id = R.id.iv_record;
      ImageView ivRecord = rootView.findViewById(id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.iv_voice_level;
      ImageView ivVoiceLevel = rootView.findViewById(id);
      if (ivVoiceLevel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_tip;
      TextView tvDialogTip = rootView.findViewById(id);
      if (tvDialogTip == null) {
        break missingId;
      }

      return new UdeskDialogAudioRecordButtonBinding((LinearLayout) rootView, ivRecord,
          ivVoiceLevel, tvDialogTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
