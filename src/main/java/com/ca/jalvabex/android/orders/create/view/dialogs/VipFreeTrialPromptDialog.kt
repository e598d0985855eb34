/*
 * Shows a bottom sheet with two VIP cards and reports the user's choice through the
 * FragmentManager fragment-result API. Callers register with setResultListener and then open the
 * sheet with showDialog, passing model data and a payload bundle. That payload is sent back with
 * the chosen Action. A card click goes through finish, which publishes at most once per arguments
 * bundle and then dismisses. The close icon dismisses without publishing anything.
 * dismissRestoredDialogs clears any pending result and closes any instances the manager still
 * holds.
 */
package com.ca.jalvabex.android.orders.create.view.dialogs

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDialogVipFreeTrialPromptLayoutBinding
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.model.order.create.OrderVipFreeTrialModel
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

import jalvabex.common.android.prompt.dialog.BaseBottomDialog

/**
 * VIP免费试用提示弹框
 */
class VipFreeTrialPromptDialog : BaseBottomDialog<OrderDialogVipFreeTrialPromptLayoutBinding>() {
  enum class Action { TRIAL, WITHOUT_TRIAL }

  override fun createViewBinding(inflater: LayoutInflater): OrderDialogVipFreeTrialPromptLayoutBinding {
    return OrderDialogVipFreeTrialPromptLayoutBinding.inflate(inflater)
  }

  /**
   * The result carries the Action's name as a string and the payload copied into the arguments by
   * showDialog. setResultListener maps the name back to an Action.
   */
  private fun publish(action: Action) {
    parentFragmentManager.setFragmentResult(
      RESULT,
      bundleOf(
        "action" to action.name,
        "payload" to requireArguments().getBundle("payload")
      )
    )
  }

  override fun initView() {
    viewBinding.run {
      root.setBackgroundResource(R.drawable.resources_common_dialog_bg_shape)
      llVipTrial.showDividers = LinearLayoutCompat.SHOW_DIVIDER_MIDDLE
      // The divider is a 10 dp wide rectangle placed only between children, so it acts as a gap
      // between the two cards.
      llVipTrial.dividerDrawable = shapeDrawable {
        setShape(GradientDrawable.RECTANGLE)
        setSize(dp2px(10), -1)
      }

      ivClose.onNoDoubleClickListener { dismiss() }
      leftVipCard.setOnConfirmOrderClickListener { finish(Action.WITHOUT_TRIAL) }
      rightVipCard.setOnConfirmOrderClickListener { finish(Action.TRIAL) }
    }

    // If the "data" parcelable is missing, initData is skipped and the cards stay unfilled.
    BundleCompat.getParcelable(requireArguments(), "data", OrderVipFreeTrialModel::class.java)
      ?.let { initData(it) }
  }

  private fun initData(data: OrderVipFreeTrialModel) {
    viewBinding.tvTitle.text = data.desc.getFTHtmlFormatValue()
    viewBinding.leftVipCard.updateViewWithData(data)
    viewBinding.rightVipCard.updateViewWithData(data)
    correctLeftItems()
  }

  /**
   * Caps each left description at the line count of the matching right description so the rows
   * line up. For example, if right row 1 wraps to 3 lines, left row 1 gets maxLines 3. Extra left
   * rows with no right partner are left alone.
   */
  private fun correctLeftItems() {
    val binding = viewBinding
    // Posting defers the work until after layout, because lineCount is only meaningful once the
    // text has been measured.
    binding.root.post {
      if (view == null || !binding.root.isAttachedToWindow) return@post

      binding.leftVipCard.getDescListView().children.forEachIndexed { index, view ->
        val tvDesc = view.findViewById<AppCompatTextView>(R.id.tv_desc)
        val rightChild = binding.rightVipCard.getDescListView().getChildAt(index)
        rightChild?.findViewById<AppCompatTextView>(R.id.tv_desc)?.let { tvRightDesc ->
          tvDesc.maxLines = tvRightDesc.lineCount
        }
      }
    }
  }

  private fun finish(action: Action) {
    // The flag lives in the arguments, which are saved with the fragment. This stops repeated
    // clicks, and a restored instance that already published, from sending a second result.
    if (requireArguments().getBoolean("action_sent")) return

    requireArguments().putBoolean("action_sent", true)
    publish(action)
    dismiss()
  }

  companion object {
    private const val RESULT = "VipFreeTrialPromptDialog.result"

    @JvmStatic
    fun setResultListener(manager: FragmentManager, owner: LifecycleOwner, listener: ResultListener) {
      manager.setFragmentResultListener(RESULT, owner) { _, result ->
        val action = Action.entries.firstOrNull { it.name == result.getString("action") } ?: return@setFragmentResultListener
        listener.onResult(action, result.getBundle("payload") ?: Bundle())
      }
    }

    @JvmStatic
    fun showDialog(manager: FragmentManager, data: OrderVipFreeTrialModel, payload: Bundle) {
      // show() commits a fragment transaction, which would throw after the state is saved. In that
      // case the dialog is silently not shown.
      if (manager.isStateSaved || manager.isDestroyed) return

      VipFreeTrialPromptDialog().apply {
        arguments = bundleOf("data" to data, "payload" to Bundle(payload))
      }.show(manager, "VipFreeTrialPromptDialog")
    }

    @JvmStatic
    fun dismissRestoredDialogs(manager: FragmentManager) {
      // Discards any result that has been published but not yet delivered, as well as dismissing
      // every instance without a state-loss check.
      manager.clearFragmentResult(RESULT)
      manager.fragments.filterIsInstance<VipFreeTrialPromptDialog>().forEach { it.dismissAllowingStateLoss() }
    }
  }

  fun interface ResultListener {
    fun onResult(action: Action, payload: Bundle)
  }
}
