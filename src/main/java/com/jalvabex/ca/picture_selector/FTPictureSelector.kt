/*
 * Configures and opens the PictureSelector gallery from a set of options, then sends the selection
 * result to one of three receivers. Options come in through the constructor, the nested Builder or
 * the companion build block. The chainable with and commonConfig setters store the result receiver
 * and a shared config, and launch reads those stored values. forSelectResult creates the selector
 * from the inherited fragment if present, otherwise from the activity, and applies every option. A
 * non-null commonConfig field overrides the matching constructor value, so call the setters before
 * launch.
 */
package com.jalvabex.ca.picture_selector

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.jalvabex.ca.picture_selector.config.PictureSelectorCommonConfig
import com.jalvabex.ca.picture_selector.engine.GlideEngine
import com.jalvabex.ca.picture_selector.style.createPictureSelectorStyle
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.engine.VideoPlayerEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.interfaces.OnSelectFilterListener
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener
import com.luck.picture.lib.style.PictureSelectorStyle

/**
 * selectType picks the media: 0 images, 1 videos, 2 both. Any other value is handled like 0 by the
 * mode and count helpers.
 */
class FTPictureSelector(private val maxSelectCount: Int = 9,//图片选择允许最大数量
                        private val maxSelectVideoCount: Int = 0,//视频选择允许最大数量
                        private val selectType: Int = 0,//选择类型，0：图片，1：视频，2：图片且视频
                        private val isSingleSelected: Boolean = false,//单选模式
                        private val uiStyle: PictureSelectorStyle? = null,//界面风格
                        private val imageSpanCount: Int = 3,//图片选择器一行显示个数
                        private val isDisplayCamera: Boolean = true,//显示拍照按钮
                        private val cropFileEngine: CropFileEngine? = null,//图片裁剪
                        private val imageEngine: ImageEngine? = null,//图片加载引擎
                        private val videoEngine: VideoPlayerEngine<View>? = null,//视频加载引擎
                        private val onSelectFilterListener: OnSelectFilterListener? = null,//选择视频过滤器
                        private val onSelectLimitTipsListener: OnSelectLimitTipsListener? = null,//视频提示弹窗
                        private val onMediaEditInterceptListener: OnMediaEditInterceptListener? = null, //视频编辑
                        private val selectedList: ArrayList<LocalMedia>? = null, //已选数据
                        private val language: Int = 0 //语言
) : FTPictureImpl() {


    /**
     * 选择结果回调
     */
    var resultCallback: OnResultCallbackListener<LocalMedia>? = null


    /**
     * activity result call
     */
    var activityLauncher: ActivityResultLauncher<Intent>? = null


    /**
     * Activity请求码
     */
    var requestCode: Int? = null

    /**
     * 公用配置
     */
    var commonConfig: PictureSelectorCommonConfig? = null


    /**
     * 启动选择
     */
    override fun launch() {
        // Uses the receivers stored by the with setters at this moment; if none was set, the
        // result goes out under CHOOSE_REQUEST.
        forSelectResult(resultCallback, activityLauncher, requestCode)
    }


    /**
     * The three with overloads are told apart by argument type and each returns this for chaining.
     * Setting one receiver does not clear the others, which matters because forSelectResult picks
     * one by a fixed priority.
     */
    fun with(resultCallback: OnResultCallbackListener<LocalMedia>): FTPictureSelector {
        this.resultCallback = resultCallback
        return this
    }


    fun with(activityLauncher: ActivityResultLauncher<Intent>): FTPictureSelector {
        this.activityLauncher = activityLauncher
        return this
    }


    fun with(requestCode: Int): FTPictureSelector {
        this.requestCode = requestCode
        return this
    }


    /**
     * Each field of this config wins over the constructor value in the getConfig helpers, but only
     * where that field itself is non-null.
     */
    fun commonConfig(commonConfig: PictureSelectorCommonConfig): FTPictureSelector {
        this.commonConfig = commonConfig
        return this;
    }


    /**
     * PictureSelector 方式调用
     * @param resultCallback
     * @param activityLauncher
     * @param requestCode
     */
    private fun forSelectResult(resultCallback: OnResultCallbackListener<LocalMedia>? = null, activityLauncher: ActivityResultLauncher<Intent>? = null, requestCode: Int? = null) {
        // A non-null fragment takes priority for creating the selector; otherwise it is created on
        // the activity.
        val pictureSelector = fragment?.run {
            PictureSelector.create(this)
        } ?: PictureSelector.create(activity)


        // The whole setup runs only when activity is non-null; with a null activity nothing is
        // opened and no receiver is called.
        activity?.run {
            // isDirectReturnSingle follows isSingleSelected. The image engine falls back to a new
            // GlideEngine when neither commonConfig nor the constructor supplies one.
            val model = pictureSelector.openGallery(getPictureSelectorMode())
                .setSelectionMode(if (isSingleSelected) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE)
                .setSelectorUIStyle(getConfigUIStyle(this))
                .setImageSpanCount(getConfigImageSpanCount())
                .setSelectFilterListener(onSelectFilterListener)
                .setSelectLimitTipsListener(onSelectLimitTipsListener)
                .setCropEngine(cropFileEngine)
                .setEditMediaInterceptListener(onMediaEditInterceptListener)
                .isDisplayCamera(isDisplayCamera)
                .isWithSelectVideoImage(selectType == 2)
                .isDirectReturnSingle(isSingleSelected)
                .setMaxSelectNum(getMaxImageCount())
                .setMaxVideoSelectNum(getMaxVideCount())
                .setVideoPlayerEngine(getConfigVideoEngine())
                .setSelectedData(selectedList)
                .setLanguage(getConfigLanguage())
                .setImageEngine(getConfigImageEngine() ?: GlideEngine())
            // Exactly one receiver is used, in the order callback, launcher, request code. For
            // example, with both a callback and a launcher set, only the callback gets the result.
            if (resultCallback != null) {
                model.forResult(resultCallback)
            } else if (activityLauncher != null) {
                model.forResult(activityLauncher)
            } else {
                // Without an explicit code, CHOOSE_REQUEST (1888) is used, so the caller's result
                // handler must check for that value.
                model.forResult(requestCode ?: CHOOSE_REQUEST)
            }
        }
    }


    /**
     * 获取可以选择的最大图片数量
     */
    private fun getMaxImageCount(): Int {
        // Single selection caps the image count at 1, whatever selectType or maxSelectCount is.
        if (isSingleSelected) {
            return 1
        }
        return when (selectType) {
            0 -> {
                maxSelectCount
            }

            1 -> {
                maxSelectCount
            }

            // In mixed mode this limit and the video limit both equal the sum. For example, 9
            // images and 3 videos give 12 for each.
            2 -> {
                maxSelectCount + maxSelectVideoCount
            }

            else -> {
                maxSelectCount
            }
        }
    }


    /**
     * 获取可以选择最大视频数量
     */
    private fun getMaxVideCount(): Int {
        if (isSingleSelected) {//单选
            return 1
        }
        // Image-only and unknown types return 0, so no video can be picked; type 1 uses
        // maxSelectVideoCount alone.
        return when (selectType) {
            0 -> {
                0
            }

            1 -> {
                maxSelectVideoCount
            }

            2 -> {
                maxSelectCount + maxSelectVideoCount
            }

            else -> {
                0
            }
        }
    }


    /**
     * 获取相册模式
     */
    private fun getPictureSelectorMode(): Int {
        return when (selectType) {
            0 -> {
                SelectMimeType.ofImage()
            }

            1 -> {
                SelectMimeType.ofVideo()
            }

            2 -> {
                SelectMimeType.ofAll()
            }

            else -> {
                SelectMimeType.ofImage()
            }
        }
    }


    /**
     * 获取UI配置风格
     * @param activity Activity
     */
    private fun getConfigUIStyle(activity: Activity): PictureSelectorStyle {
        // Precedence is commonConfig.uiStyle, then the constructor uiStyle, then a style built
        // from the activity, so the result is never null.
        return commonConfig?.uiStyle ?: (uiStyle ?: createPictureSelectorStyle(activity))
    }


    /**
     * 一行显示几列图片
     */
    private fun getConfigImageSpanCount(): Int {
        // Same override pattern as the other getConfig helpers: the config value if non-null, else
        // the constructor value of 3 by default.
        return commonConfig?.imageSpanCount ?: imageSpanCount
    }


    /**
     * 图片加载引擎
     */
    private fun getConfigImageEngine(): ImageEngine? {
        return commonConfig?.imageEngine ?: imageEngine
    }


    /**
     * 视频加载引擎
     */
    private fun getConfigVideoEngine(): VideoPlayerEngine<View>? {
        return commonConfig?.videoEngine ?: videoEngine
    }


    /**
     * 国际化
     */
    private fun getConfigLanguage(): Int {
        return commonConfig?.language ?: language
    }


    /**
     * Mutable holder whose defaults match the constructor defaults, so an untouched Builder yields
     * the same settings as FTPictureSelector().
     */
    class Builder {

        var maxSelectCount: Int = 9//图片选择允许最大数量
        var maxSelectVideoCount: Int = 0//视频选择允许最大数量
        var selectType: Int = 0//选择类型，0：图片，1：视频，2：图片且视频
        var isSingleSelected: Boolean = false//单选模式
        var uiStyle: PictureSelectorStyle? = null//界面风格
        var imageSpanCount: Int = 3 //图片选择器一行显示个数
        var isDisplayCamera: Boolean = true//显示拍照按钮
        var cropFileEngine: CropFileEngine? = null
        var imageEngine: ImageEngine? = null
        var videoEngine: VideoPlayerEngine<View>? = null
        var onSelectFilterListener: OnSelectFilterListener? = null
        var onSelectLimitTipsListener: OnSelectLimitTipsListener? = null
        var onMediaEditInterceptListener: OnMediaEditInterceptListener? = null
        var selectedList: ArrayList<LocalMedia>? = null
        var language: Int = 0


        fun build(): FTPictureSelector {
            // Arguments are passed by position, so they must stay in the constructor's parameter
            // order. Swapping two of the same type, such as maxSelectCount and imageSpanCount,
            // would still compile but change behaviour.
            return FTPictureSelector(
                maxSelectCount,
                maxSelectVideoCount,
                selectType,
                isSingleSelected,
                uiStyle,
                imageSpanCount,
                isDisplayCamera,
                cropFileEngine,
                imageEngine,
                videoEngine,
                onSelectFilterListener,
                onSelectLimitTipsListener,
                onMediaEditInterceptListener,
                selectedList,
                language
            )
        }
    }


    companion object {

        //默认请求码
        const val CHOOSE_REQUEST = 1888

        /**
         * kotlin 构建方式
         */
        fun build(block: Builder.() -> Unit): FTPictureSelector {
            // The block runs with the Builder as receiver, so it can assign any field before build
            // copies them, for example build { selectType = 1; maxSelectVideoCount = 2 }.
            return Builder().apply(block).build()
        }
    }


}
