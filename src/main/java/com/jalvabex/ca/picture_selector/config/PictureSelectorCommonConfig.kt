package com.jalvabex.ca.picture_selector.config

import android.view.View
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.engine.VideoPlayerEngine
import com.luck.picture.lib.style.PictureSelectorStyle

/**
 * Every field is mutable and has a default, so a config can be built with no arguments and the
 * needed fields set afterwards.
 */
class PictureSelectorCommonConfig(
    var uiStyle: PictureSelectorStyle? = null,
    //default 3
    var imageSpanCount: Int = 3,
    var imageEngine: ImageEngine? = null,
    //default not
    var videoEngine: VideoPlayerEngine<View>? = null,
    var language: Int = 0,
    //Are the deletion icons displayed in preview
    var isPreviewDisplayDelete: Boolean = false,
    //Preview whether to use system video player
    var isPreviewUseSystemVideoPlayer: Boolean = false,
)
