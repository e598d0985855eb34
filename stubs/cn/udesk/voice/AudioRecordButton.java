// Stand-in for the Udesk customer-service SDK (Udesk's vendor source module): cn.udesk.voice.AudioRecordButton,
// the hold-to-talk voice record button. Here a plain Button that the Udesk layouts and their bindings can hold; it shows no Udesk content.
package cn.udesk.voice;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class AudioRecordButton extends Button {

    public AudioRecordButton(Context context) {
        super(context);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioRecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
