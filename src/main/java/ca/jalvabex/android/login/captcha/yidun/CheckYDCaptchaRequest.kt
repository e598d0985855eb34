/*
 * Parcelable request that carries a captcha validation result and its timestamp; captchaId
 * defaults to the FTLoginUnifyManager singleton's value, read when the object is constructed.
 */
package ca.jalvabex.android.login.captcha.yidun

import android.os.Parcelable
import ca.jalvabex.android.login.FTLoginUnifyManager
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckYDCaptchaRequest(
    val timeStamp: Long,
    val validate: String,
    val captchaId: String = FTLoginUnifyManager.getInstance().captchaId,
) : Parcelable
