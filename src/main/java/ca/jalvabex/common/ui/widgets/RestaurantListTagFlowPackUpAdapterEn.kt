package ca.jalvabex.common.ui.widgets

import com.ca.jalvabex.model.common.TagsBean

/**
 * 英文版餐厅列表的标签折叠Adapter，标签样式与 [RestaurantTagFlowPackUpAdapter] 相同
 */
class RestaurantListTagFlowPackUpAdapterEn(data: List<TagsBean>) :
    RestaurantTagFlowPackUpAdapter(data)
