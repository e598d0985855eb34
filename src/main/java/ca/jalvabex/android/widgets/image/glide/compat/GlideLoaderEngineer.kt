package ca.jalvabex.android.widgets.image.glide.compat

import android.widget.ImageView

/**
 * 执行已组装好的请求
 */
interface GlideLoaderEngineer<T> {
    /**
     * 不绑定视图，只把结果交给 listener
     */
    fun load(builder: GlideRequestBuilder<T>, listener: OnImageLoaderListener<T>)

    /**
     * 加载到 view 上，listener 可为空
     */
    fun load(builder: GlideRequestBuilder<T>, view: ImageView, listener: OnImageLoaderListener<T>?)
}
