/*
 * Maps restaurant detail style tags to common TagsBean objects, copying only styleType and title.
 * The public function hands the work to a private list extension.
 */
package com.ca.jalvabex.customer.app.p_restaurant.common.utils

import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.model.common.TagsBean

object TagsBeanConvertUtils {
    fun styleTagsBeanConvertToTagsBean(tagList: List<StyleTagsBean>): List<TagsBean>{
        return tagList.convertToTagsBean()
    }
    private fun List<StyleTagsBean>.convertToTagsBean(): List<TagsBean>{
        return this.map {item ->
            TagsBean(styleType = item.styleType, title = item.title)
        }
    }
}
