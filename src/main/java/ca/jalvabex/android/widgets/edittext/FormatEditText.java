/*
 * Checks and reformats the text of an edit field after every change, using a pluggable
 * RegexFormatter. A TextWatcher checks each edit. When the raw text fails, it tries a reformatted
 * version, and if that also fails it falls back to the last accepted text. applyText writes the
 * result back with the cursor at the end, and a flag keeps the watcher from reacting to its own
 * write. Setting a formatter can reformat the current text at once, and getOriginText strips
 * separators through the same formatter.
 */
package ca.jalvabex.android.widgets.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.jalvabex.ca.common.widgets.basic.AppCompatEditText;

import ca.jalvabex.android.widgets.edittext.formatter.RegexFormatter;

/**
 * 按 {@link RegexFormatter} 校验并格式化输入的输入框：
 * 不通过校验的输入被撤回，通过的输入按 format 重新分组，光标放到末尾。
 */
public class FormatEditText extends AppCompatEditText {

    private RegexFormatter regexFormatter;
    /**
     * Text restored when an edit cannot be made valid; it starts empty and is replaced by each
     * accepted edit and by each call that sets a formatter.
     */
    private String lastAcceptedText = "";
    /**
     * True only while applyText writes, so the setText it triggers returns early from
     * afterTextChanged instead of formatting again.
     */
    private boolean selfChanging = false;

    private final TextWatcher formatWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (selfChanging || regexFormatter == null) {
                return;
            }
            String input = s.toString();
            String result;
            if (!regexFormatter.checkRegex(input)) {
                // 不符合规则：尝试按规则重新分组后再校验，仍不符合则撤回
                String reformatted = regexFormatter.format(input);
                result = regexFormatter.checkRegex(reformatted) ? reformatted : lastAcceptedText;
            } else {
                result = regexFormatter.format(input);
            }
            lastAcceptedText = result;
            // Skipping equal text avoids rewriting the field and moving the cursor to the end on
            // every keystroke.
            if (!TextUtils.equals(result, input)) {
                applyText(result);
            }
        }
    };

    public FormatEditText(Context context) {
        this(context, null);
    }

    public FormatEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public FormatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(formatWatcher);
    }

    /**
     * 设置格式规则
     *
     * @param updateText 是否立即按新规则格式化当前文本
     */
    public void setRegexFormatterWithUpdateText(RegexFormatter formatter, boolean updateText) {
        this.regexFormatter = formatter;
        String current = getText() == null ? "" : getText().toString();
        if (formatter != null && updateText) {
            current = formatter.format(current);
            // The formatted text is written without a checkRegex call, and lastAcceptedText takes
            // whatever the field then holds, reformatted or not.
            applyText(current);
        }
        lastAcceptedText = current;
    }

    public RegexFormatter getRegexFormatter() {
        return regexFormatter;
    }

    /**
     * 去掉分隔符后的输入内容
     */
    public String getOriginText() {
        String text = getText() == null ? "" : getText().toString();
        return regexFormatter == null ? text : regexFormatter.getOriginData(text);
    }

    private void applyText(String text) {
        selfChanging = true;
        setText(text);
        setSelection(text.length());
        selfChanging = false;
    }
}
