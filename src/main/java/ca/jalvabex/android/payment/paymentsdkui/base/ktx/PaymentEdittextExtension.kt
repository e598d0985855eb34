/*
 * Extensions that focus an EditText with its cursor at the end, show the soft keyboard after a
 * delay, and hide the keyboard for any view. Each one does nothing when the receiver is null.
 */
package ca.jalvabex.android.payment.paymentsdkui.base.ktx

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK

    /**
     * 获取焦点并将光标移到末尾
     */
    fun EditText?.getFocus() {
        this?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
           // Puts the cursor after the current text; for "abc" that is index 3.
           setSelection(text.toString().length)
        }
    }

    /**
     * 延时获取焦点并弹出键盘
     */
    fun EditText?.popUpKeyboard(delayTime: Long = 100) {
        this?.apply {
            try {
                // The focus and keyboard request run delayTime ms later, 100 by default; the catch
                // covers only the posting, not the delayed block.
                this.postDelayed({
                  isFocusableInTouchMode = true
                  requestFocus()
                  val inputManager = context.getSystemService(
                      Context.INPUT_METHOD_SERVICE
                  ) as InputMethodManager
                  inputManager.showSoftInput(this, 0)
                }, delayTime)
            } catch (e: Exception) {
                FTPaymentSDK.logger.e(message = e.message.toString())
            }
        }
    }

    /**
     * 隐藏键盘
     */
    fun View?.hideSoftKeyboard() {
        this?.let {
            val imm = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }
