package ca.jalvabex.android.im.business.api.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 一段翻译结果
 */
@Keep
data class TranslateGoogleLLMContentModel(
    @SerializedName("translatedText")
    val translatedText: String?,
)
