/*
 * Lets the user pick remark tags for a shared-delivery note and returns the chosen tags to the
 * screen that opened it. initData reads the tag list and the current note text from the launching
 * intent. It shows the tags in the flow layout and pre-selects each tag whose text appears in that
 * note. The flow layout holds the selection. confirmCompleted reads that selection back, joins the
 * tags with spaces and finishes with result code 16387. Both toolbar buttons and the hardware back
 * key call confirmCompleted, so leaving by those routes always sends a result.
 */
package com.ca.jalvabex.customer.business.note

import android.content.Intent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.BaseActivity
import com.ca.jalvabex.customer.widget.CusToolBar
import com.ca.jalvabex.customer.widget.flow.FlowLayout
import com.ca.jalvabex.customer.widget.flow.TagAdapter
import com.ca.jalvabex.customer.widget.flow.TagFlowLayout
import kotlinx.android.synthetic.main.activity_shared_delivery_note.*

/**
 * Content：共享配送备注Activity
 */
class SharedDliveryNoteActivity : BaseActivity(), CusToolBar.ClickListener {

    // Stays empty when the intent carries no tag list; the indices in the layout's selected set
    // are positions in this list.
    private var remarkTags: List<String> = emptyList()

    override fun setLayoutId(): Int {
        return R.layout.activity_shared_delivery_note
    }

    override fun initView() {
        cus_title.setCenterTitle(R.string.title_remarks)
        cus_title.setRightText(R.string.title_rightFinished)
        cus_title.setTitleClickListener(this)
    }

    override fun initData() {
        // A missing extra leaves remarkTags empty, so no adapter is set and nothing is shown or
        // pre-selected.
        this.intent.getStringArrayListExtra("KEY_FILL_NOTE_REMARK_TAGS")?.let {
            remarkTags = it
        }
        if (remarkTags.isNotEmpty()) {
            // The adapter must be set before the setSelectedList call further down, which goes
            // through it.
            tflTagsSharedDelivery.adapter = object : TagAdapter<String>(remarkTags) {
                override fun getView(
                    parent: FlowLayout?,
                    position: Int,
                    t: String?
                ): View {
                    val shareTxt = LayoutInflater.from(context)
                        .inflate(
                            R.layout.item_note_shared_delivery, parent, false
                        )
                    val tvShareTxt = shareTxt.findViewById<TextView>(R.id.tv_note_normal)
                    tvShareTxt.text = t
                    return shareTxt
                }

                // Chosen chips get white text on a green background; unSelected restores dark text
                // on grey.
                override fun onSelected(position: Int, view: View) {
                    super.onSelected(position, view)
                    val tv_note_normal = view.findViewById<TextView>(R.id.tv_note_normal)
                    tv_note_normal.setTextColor(context.resources.getColor(R.color.color_FFFFFF))
                    tv_note_normal.setBackgroundResource(R.drawable.bg_green_angle_4)
                }

                override fun unSelected(
                    position: Int,
                    view: View
                ) {
                    super.unSelected(position, view)
                    val tv_note_normal = view.findViewById<TextView>(R.id.tv_note_normal)
                    tv_note_normal.setTextColor(context.resources.getColor(R.color.color_333333))
                    tv_note_normal.setBackgroundResource(R.drawable.bg_dark_grey_angle_4)
                }
            }
            tflTagsSharedDelivery.setOnTagClickListener { _, _, _ -> false }
            //当前已经填写了的标签
            val selectSet = mutableSetOf<Int>()
            val remark = intent.getStringExtra("KEY_FILL_NOTE_CONTENT")
            if(!remark.isNullOrEmpty()){
               var position = 0
                for(item in remarkTags){
                    // Matching is by substring. With note "no spicy extra rice" and tags ["no
                    // spicy", "rice"], positions 0 and 1 are both selected. A tag found inside
                    // another tag's text also matches.
                    if(remark.contains(item)){
                        selectSet.add(position)
                    }
                    position++
                }
            }
            tflTagsSharedDelivery.adapter?.setSelectedList(selectSet)
        }
    }

    override fun onLeftClickCallback() {
        confirmCompleted()
    }

    override fun onRightClickCallback() {
        confirmCompleted()
    }

    override fun onNotFastClickCallBack(v: View) {

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true stops the default back handling, so the note is sent back instead of just
        // closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmCompleted()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun confirmCompleted() {
        // The result text follows the iteration order of this set.
        val set: Set<Int> = tflTagsSharedDelivery.selectedList
        var remarkResult = ""
        if (remarkTags.isNotEmpty()) {
            set.forEach {
                // Example: tags ["a","b","c"] with {0,2} selected give "a c". An empty selection
                // gives "".
                remarkResult += if (remarkResult.isEmpty()) {
                    remarkTags[it]
                } else {
                    " " + remarkTags[it]
                }
            }
        }
        val data = Intent().apply {
            this.putExtra("KEY_FILL_NOTE_CONTENT", remarkResult.trim())
        }
        // The caller reads the joined tags under KEY_FILL_NOTE_CONTENT with this code, even when
        // the text is empty.
        setResult(16387, data)
        finish()
    }
}
