/*
 * Lets the user edit an errand remark. The text is prefilled from the intent, and the intent's
 * list of suggested tags is shown as tappable chips. Tapping a chip appends its text to the note.
 * The toolbar's right button returns the trimmed note under the same extra key it was read from,
 * while the left button closes without setting a result.
 */
package com.ca.jalvabex.customer.business.runErrand.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.flow.FlowLayout;
import com.ca.jalvabex.customer.widget.flow.TagAdapter;
import com.ca.jalvabex.customer.widget.flow.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 跑腿备注界面
 */
public class RunErrandRemarkActivity extends BaseActivity implements CusToolBar.ClickListener {
    private EditText etContentNote;

    @Override
    protected void initView() {
        CusToolBar ctbStoreDetailsTopTitle = findViewById(R.id.ctb_runerrand_remark_toptitle);
        ctbStoreDetailsTopTitle.setCenterTitle(R.string.title_remarks);
        ctbStoreDetailsTopTitle.setRightText(R.string.title_rightFinished);
        ctbStoreDetailsTopTitle.setTitleClickListener(this);
        etContentNote = findViewById(R.id.et_content_note);
    }

    @Override
    protected void initData() {
        ArrayList<String> runErrandTags = getIntent().getStringArrayListExtra("KEY_RUN_ERRAND_MARKER_TAGS");
        String runErrandNote = getIntent().getStringExtra("KEY_RUN_ERRAND_MARKER_CONTENT");
        // Puts the cursor after prefilled text so typing continues at the end.
        if (!TextUtils.isEmpty(runErrandNote)) {
            etContentNote.setText(runErrandNote);
            etContentNote.setSelection(runErrandNote.length());
        }
        initTagsView(runErrandTags);
    }


    private void initTagsView(final List<String> allNotes) {
        final TagFlowLayout normalTagsView = findViewById(R.id.tfl_normal_remark_tags_layout);
        normalTagsView.setMaxSelectCount(0);
        normalTagsView.setAdapter(new TagAdapter<String>(allNotes) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tvNoteOptions = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.item_goods_attrs_single_style, normalTagsView, false);
                tvNoteOptions.setText(allNotes.get(position));
                return tvNoteOptions;
            }

            @Override
            public boolean setSelected(int position, String s) {
                // No tag starts selected; tags act as quick-insert buttons, not toggles.
                return false;
            }
        });
        normalTagsView.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Each tap appends again, so tapping the same tag twice inserts it twice.
                setNotesEditText(allNotes.get(position));
                return false;
            }
        });
    }


    /**
     * Trims the current note and adds a single space only when something remains, then appends the
     * tag. For example, "  ring bell " plus tag "fragile" gives "ring bell fragile", and an empty
     * note gives just "fragile". The cursor is then moved to the end.
     */
    private void setNotesEditText(String str) {
        if (etContentNote == null) {
            return;
        }
        String currentEditStr = etContentNote.getText().toString().trim();
        StringBuilder notesStr = new StringBuilder(currentEditStr);
        if (!TextUtils.isEmpty(notesStr.toString())) {
            notesStr.append(" ");
        }
        notesStr.append(str);
        etContentNote.setText(notesStr.toString());
        String noteText = etContentNote.getText().toString();
        etContentNote.setSelection(noteText.length());
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_fill_in_note_run_errand;
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }

    @Override
    public void onLeftClickCallback() {
        finish();
    }

    @Override
    public void onRightClickCallback() {
        // Trailing and leading spaces are trimmed, so a note of only spaces returns as an empty
        // string.
        String remark = etContentNote.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("KEY_RUN_ERRAND_MARKER_CONTENT", remark);
        // The caller must check for this exact result code and read the note from the extra under
        // the key it sent.
        setResult(24578, intent);
        finish();
    }
}
