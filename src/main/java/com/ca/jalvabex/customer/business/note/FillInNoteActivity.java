/*
 * Edits an order note, offering tappable tags built from locally cached history notes followed by
 * restaurant tags passed in the intent. In the normal state, tapping a tag appends its text to the
 * note. In the label-edit state, history tags get a close button that deletes and persists them,
 * while restaurant tags are dimmed. The two lists and isEditState are shared state, so after any
 * change both updateState and initTagsView are rerun. Back, the left toolbar button and the right
 * toolbar button all end in confirmCompleted. It stores the note for the restaurant, may move it
 * to the front of history (at most five entries, no duplicates), returns it to the caller and
 * finishes.
 */
package com.ca.jalvabex.customer.business.note;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;

import ca.jalvabex.android.json.JsonParseUtils;
import ca.jalvabex.common.base.mvvm.view.KTXSupportMVVMActivity;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.ktx.NoDoubleClickListenerImpl;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.databinding.ActivityFillInNoteBinding;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.widget.flow.FlowLayout;
import com.ca.jalvabex.customer.widget.flow.TagAdapter;
import com.ca.jalvabex.customer.widget.flow.TagFlowLayout;
import com.ca.jalvabex.datastore.order.OrderRemarkMemoryCacheUtil;
import com.ca.jalvabex.customer.bean.RemarkBean;
import com.jalvabex.ca.common.widgets.basic.AppCompatEditText;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Description - 填写备注，标记备注按 历史标记（本地存储） ---》餐馆标记（后台返回） 的顺序显示 <br>
 */
public class FillInNoteActivity extends KTXSupportMVVMActivity<ActivityFillInNoteBinding> implements CusToolBar.ClickListener {

    //标记备注 餐馆标记
    private static final int RESTAURANT_REMARK = 1;
    //标记备注 历史标记
    private static final int HISTORY_REMARK = 2;
    /**
     * Ordered newest first, because saveHistoryMarker inserts at index 0; it is persisted as JSON
     * after every change.
     */
    private List<RemarkBean> historyRemarkBeanList = new ArrayList<>();  //类别：历史备注名称，缓存本地   option 2
    /**
     * Built once in initData from the intent and never persisted; it is also used to keep
     * identical notes out of history.
     */
    private List<RemarkBean> restaurantRemarkBeanList = new ArrayList<>(); //类别：餐馆备注名称    option 1
    /**
     * true is the normal state where tapping a tag fills the note; false is the label-edit state
     * where history tags can be deleted.
     */
    private boolean isEditState = true;
    private AppCompatTextView tvRemarkTagLabel;
    private RelativeLayout rlState;
    private AppCompatEditText etContentNote;
    private TagFlowLayout tagFlowLayout;
    private LinearLayout llEditNote;
    private AppCompatTextView tvSaveNote;
    /**
     * Replaced in initData by the intent extra, which is null when the caller omits it, and used
     * as the key for the stored note.
     */
    private String restaurantId = "";

    @Override
    public ActivityFillInNoteBinding createViewBinding() {
        return ActivityFillInNoteBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ActivityFillInNoteBinding mViewBinding = getViewBinding();
        CusToolBar cusTitle = mViewBinding.cusTitle;
        cusTitle.setCenterTitle(R.string.title_remarks);
        cusTitle.setRightText(R.string.title_rightFinished);
        cusTitle.setTitleClickListener(this);
        tvRemarkTagLabel = mViewBinding.tvRemarkTagLabel;
        rlState = mViewBinding.rlBtnState;
        etContentNote = mViewBinding.etContentNote;
        tagFlowLayout = mViewBinding.tflTagsLayout;
        llEditNote = mViewBinding.llEditNote;
        tvSaveNote = mViewBinding.tvSaveNote;
        // One 300 ms debounced listener serves both the edit and done buttons; onEditStateClick
        // tells them apart by view id.
        NoDoubleClickListenerImpl impl = new NoDoubleClickListenerImpl(300L, view -> {
            onEditStateClick(view);
            return Unit.INSTANCE;
        });
        llEditNote.setOnClickListener(impl);
        tvSaveNote.setOnClickListener(impl);
        // The callback is enabled from the start, so system back saves and returns the note just
        // like the toolbar buttons do.
        initBackPressed();
        //设置EditText 最大输入值
        etContentNote.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ApplicationMemory.getInstance().getRemarkLength(100))});
    }

    private void initBackPressed() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                confirmCompleted();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String orderNote = getIntent().getStringExtra("KEY_FILL_NOTE_CONTENT_HINT");
        String editNote = getIntent().getStringExtra("KEY_FILL_NOTE_CONTENT");
        restaurantId = getIntent().getStringExtra("KEY_FILL_NOTE_REMARK_RESTAURANT_ID");
        if (!TextUtils.isEmpty(orderNote)) {
            etContentNote.setHint(orderNote);
        }
        if (!TextUtils.isEmpty(editNote)) {
            // The cursor is placed after the preloaded note so typing continues at its end.
            etContentNote.setText(editNote);
            int length = etContentNote.getText().length();
            etContentNote.setSelection(length);
        }

        //本地备注列表 find local marker list
        String historyRemarks = CacheManager.getHistoryRemarks(this);
        if (!TextUtils.isEmpty(historyRemarks)) {
            // Replaces the default empty list with the cached entries.
            historyRemarkBeanList = JsonParseUtils.parseArrayJson(historyRemarks, RemarkBean.class);
        }
        //餐馆备注列表 find restaurant marker list
        ArrayList<String> restaurantRemarks = getIntent().getStringArrayListExtra("KEY_FILL_NOTE_REMARK_TAGS");
        if (restaurantRemarks != null && restaurantRemarks.size() > 0) {
            for (String str : restaurantRemarks) {
                // Tagging each entry with RESTAURANT_REMARK lets getView render it dimmed and
                // without a delete button in label-edit mode.
                RemarkBean remarkBean = new RemarkBean(str, RESTAURANT_REMARK);
                // 后台餐馆标记，初始type = 1
                restaurantRemarkBeanList.add(remarkBean);
            }
        }
        List<RemarkBean> allRemarkBeanList = getAllRemarkBeanList();
        if (allRemarkBeanList != null && allRemarkBeanList.size() > 0) {
            tagFlowLayout.setVisibility(View.VISIBLE);
            initTagsView();
        } else {
            tagFlowLayout.setVisibility(View.GONE);
        }
        // Runs after both lists are filled, because the toggle's visibility depends on history
        // being non-empty.
        updateState();
    }

    /**
     * 获取所有的标记备注数据：历史备注 + 餐馆备注
     */
    private List<RemarkBean> getAllRemarkBeanList() {
        // History comes before restaurant tags, and adapter positions index straight into this
        // list: with 2 history and 3 restaurant tags, positions 0-1 are history and 2-4 are
        // restaurant.
        List<RemarkBean> allRemarkBeanList = new ArrayList<>();
        if (historyRemarkBeanList != null && historyRemarkBeanList.size() > 0) {
            allRemarkBeanList.addAll(historyRemarkBeanList);
        }
        if (restaurantRemarkBeanList != null && restaurantRemarkBeanList.size() > 0) {
            allRemarkBeanList.addAll(restaurantRemarkBeanList);
        }
        return allRemarkBeanList;
    }

    private void updateState() {
        // Only history tags can be deleted, so with no history the edit/done toggle and its label
        // are hidden, while restaurant tags still show.
        if (historyRemarkBeanList == null || historyRemarkBeanList.size() <= 0) {
            rlState.setVisibility(View.GONE);
            tvRemarkTagLabel.setVisibility(View.GONE);
            return;
        }
        tvRemarkTagLabel.setVisibility(View.VISIBLE);
        rlState.setVisibility(View.VISIBLE);
        // Exactly one of the edit and done buttons is visible, matching the current state.
        if (isEditState) {
            llEditNote.setVisibility(View.VISIBLE);
            tvSaveNote.setVisibility(View.GONE);
        } else {
            llEditNote.setVisibility(View.GONE);
            tvSaveNote.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化标记Tag
     */
    private void initTagsView() {
        // 将 备注类别的列表分别填充到tagsFlowLayout中显示
        List<RemarkBean> allRemarkBeanList = getAllRemarkBeanList();
        if (allRemarkBeanList == null || allRemarkBeanList.size() == 0) {
            tagFlowLayout.removeAllViews();
            return;
        }
        tagFlowLayout.removeAllViews();
        tagFlowLayout.setMaxSelectCount(0);
        // The adapter wraps a fresh snapshot list, so any change to history requires rebuilding
        // it, which is why the close handler calls initTagsView.
        tagFlowLayout.setAdapter(new TagAdapter<RemarkBean>(allRemarkBeanList) {
            @Override
            public View getView(FlowLayout parent, int position, RemarkBean remarkBean) {
                if (isEditState) {    //正常编辑状态
                    View view = LayoutInflater.from(FillInNoteActivity.this)
                            .inflate(R.layout.item_note_normal,
                                    tagFlowLayout, false);
                    AppCompatTextView tvNoteNormal = view.findViewById(R.id.tv_note_normal);
                    tvNoteNormal.setText(remarkBean.getNote());
                    return view;
                } else {    //编辑Label状态
                    if (remarkBean.getType() == RESTAURANT_REMARK) {    //如果是后台餐馆标记
                        View view = LayoutInflater.from(FillInNoteActivity.this)
                                .inflate(R.layout.item_note_normal,
                                        tagFlowLayout, false);
                        AppCompatTextView tvNoteNormal = view.findViewById(R.id.tv_note_normal);
                        tvNoteNormal.setText(remarkBean.getNote());
                        // Half transparency marks restaurant tags as not deletable while in
                        // label-edit mode.
                        view.setAlpha(0.5f);
                        return view;
                    } else {     //如果是本地备注
                        View view = LayoutInflater.from(FillInNoteActivity.this)
                                .inflate(R.layout.item_note_edit,
                                        tagFlowLayout, false);
                        AppCompatTextView tvNoteEdit = view.findViewById(R.id.tv_note_edit);
                        tvNoteEdit.setText(remarkBean.getNote());
                        ImageView ivCloseEdit = view.findViewById(R.id.iv_close_edit);
                        ivCloseEdit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (historyRemarkBeanList != null && historyRemarkBeanList.size() > 0) {
                                    historyRemarkBeanList.remove(remarkBean);
                                    // Once the last history tag is gone, the code switches back to
                                    // the normal state so the now-empty edit toggle is hidden.
                                    if (historyRemarkBeanList.size() == 0) {
                                        isEditState = true;
                                        updateState();
                                    }
                                    // The deletion is written to the cache immediately, before the
                                    // tags are rebuilt from the updated list.
                                    saveHistoryJson();
                                    initTagsView();
                                }
                            }
                        });
                        return view;
                    }
                }
            }

            @Override
            public boolean setSelected(int position, RemarkBean values) {
                return false;
            }
        });
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (isEditState) {  //编辑可点击
                    // The list used here is the same snapshot given to the adapter, so the
                    // position indexes the tapped tag correctly; taps in label-edit mode are
                    // ignored.
                    setNotesEditText(allRemarkBeanList.get(position));
                }
                return false;
            }
        });

    }

    /**
     * 设置editText的说明内容text
     *
     * @param remarkBean 备注类型
     */
    private void setNotesEditText(RemarkBean remarkBean) {
        if (etContentNote == null) {
            return;
        }
        String content = etContentNote.getText().toString().trim();
        // A space separates the tag only when text already exists: "no ice" plus the tag "spicy"
        // gives "no ice spicy", and empty text plus "spicy" gives "spicy".
        StringBuilder builder = new StringBuilder(content);
        if (!TextUtils.isEmpty(builder.toString())) {
            builder.append(" ");
        }
        String endContent = builder.append(remarkBean.getNote()).toString();
        etContentNote.setText(endContent);
        // The text is read back because the length filter can shorten what setText stored, and
        // selecting past its end would fail.
        String endText = etContentNote.getText().toString();
        etContentNote.setSelection(endText.length());
    }


    /**
     * 编辑按钮点击、完成按钮点击
     *
     * @param view 点击的view实例
     */
    private void onEditStateClick(View view) {
        // Entering label-edit mode rebuilds the tags so history tags gain close buttons.
        if (view.getId() == R.id.ll_edit_note) {   //点击编辑
            isEditState = false;
            updateState();
            initTagsView();
        } else if (view.getId() == R.id.tv_save_note) { //点击完成
            isEditState = true;
            updateState();
            initTagsView();
        }
    }

    @Override
    public void onLeftClickCallback() {
        confirmCompleted();
    }

    @Override
    public void onRightClickCallback() {
        confirmCompleted();
    }

    /**
     * 确定完成，关闭标记界面
     */
    private void confirmCompleted() {
        // The trimmed note is stored for this restaurant even when it is empty.
        String editNote = etContentNote.getText().toString().trim();
        OrderRemarkMemoryCacheUtil.Companion.getInstance().updateOrderRemark(restaurantId, editNote);
        //  需要保存数据到本地
        if (isSuccessfullySavedHistoryMarker(editNote)) {
            saveHistoryMarker(editNote);
        }
        Intent intent = new Intent();
        intent.putExtra("KEY_FILL_NOTE_CONTENT", editNote);
        // The result extra uses the same key as the input extra, so the caller can pass the note
        // back in next time.
        setResult(16387, intent);
        finish();
    }

    /**
     * 保存历史标记到本地
     *
     * @param editNote 编辑内容
     */
    private void saveHistoryMarker(String editNote) {
        RemarkBean remarkBean = new RemarkBean(editNote, HISTORY_REMARK);
        historyRemarkBeanList.add(0, remarkBean);
        saveHistoryJson();
    }

    /**
     * 保存历史备注 json 到本地缓存
     */
    private void saveHistoryJson() {
        // The whole list is serialized and overwrites the previous cached JSON.
        String listRemarkHistoryJson = JsonParseUtils.parseObjectToJson(historyRemarkBeanList);
        CacheManager.setHistoryRemarks(this, listRemarkHistoryJson);
    }

    /**
     * 是否成功保存历史记录标记备注
     *
     * @param editNote 编辑的备注内容
     * @return true :代表内容符合保存内容标准
     */
    private boolean isSuccessfullySavedHistoryMarker(String editNote) {
        if (TextUtils.isEmpty(editNote)) {
            return false;
        }
        //餐馆备注列表  如果跟餐馆标记一样，则不存储在本地上
        for (RemarkBean remarkBean : restaurantRemarkBeanList) {
            if (TextUtils.equals(remarkBean.getNote(), editNote)) {
                return false;
            }
        }
        //历史备注列表，如果跟历史备注一样，则移除旧的，重新保存到第一位
        for (RemarkBean remarkBean : historyRemarkBeanList) {
            if (TextUtils.equals(remarkBean.getNote(), editNote)) {
                // Removing during the loop is followed by an immediate return, so iteration never
                // continues over the changed list. For history [a, b, c] and note b, this leaves
                // [a, c], and saveHistoryMarker then makes [b, a, c].
                historyRemarkBeanList.remove(remarkBean);
                return true;
            }
        }
        //如果历史备注列表达到5条纪录，则会自动移除最后一条
        if (historyRemarkBeanList != null && historyRemarkBeanList.size() >= 5) {
            historyRemarkBeanList.remove(historyRemarkBeanList.size() - 1);
        }
        return true;
    }

}
