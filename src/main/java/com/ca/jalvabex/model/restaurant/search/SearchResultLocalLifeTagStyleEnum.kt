/*
 * Each constant carries its styleType string, which here equals the constant's name, for comparing
 * with the tag's styleType.
 */
package com.ca.jalvabex.model.restaurant.search

/**
 * 本地生活帖子上特殊标签的样式（styleType）。绿色之外的取值（含 null）都按红色展示。
 * 服务端取值树中没有记载，这里按枚举名选定（TAG_GREEN -> "TAG_GREEN"）。
 */
enum class SearchResultLocalLifeTagStyleEnum(val type: String) {
    TAG_GREEN("TAG_GREEN"),
    TAG_RED("TAG_RED")
}
