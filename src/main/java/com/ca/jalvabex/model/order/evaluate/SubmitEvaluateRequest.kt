package com.ca.jalvabex.model.order.evaluate

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 发布评价请求体；发布前的有效性检测（publishEvaluateValid）和发布（publishEvaluate）共用同一个对象。
 * The shop review is filled by the rating card through [ShopReview.Builder].
 */
class SubmitEvaluateRequest(
    val orderSn: String?,
    /*订单业务类型*/
    val businessType: String?,
    /*对门店的评分*/
    val shopReview: ShopReview?
) : BaseRequest() {

    /**
     * 门店评价：外卖订单为总分、包装、口味三项；团购订单为按 type 区分的多项评分。
     * Scores are whole stars; a rating left at 0 is sent as 0.
     */
    class ShopReview private constructor(
        val rate: Int?,
        val packageRate: Int?,
        val tasteRate: Int?,
        val ratings: List<RatingScore>?,
        /*评价内容*/
        val content: String?
    ) {

        class Builder {
            private var rate: Int? = null
            private var packageRate: Int? = null
            private var tasteRate: Int? = null
            private var ratings: List<RatingScore>? = null
            private var content: String? = null

            fun setRate(rate: Int): Builder {
                this.rate = rate
                return this
            }

            fun setPackageRate(packageRate: Int): Builder {
                this.packageRate = packageRate
                return this
            }

            fun setTasteRate(tasteRate: Int): Builder {
                this.tasteRate = tasteRate
                return this
            }

            /**
             * The list is copied, so later changes by the caller don't reach the request.
             */
            fun setRatings(ratings: List<RatingScore>?): Builder {
                this.ratings = ratings?.toList()
                return this
            }

            fun setContent(content: String?): Builder {
                this.content = content
                return this
            }

            fun build(): ShopReview = ShopReview(rate, packageRate, tasteRate, ratings, content)
        }
    }

    /**
     * 单项评分：type 为配置下发的评分项类型（[PublishEvaluateBean.RatingScoreBean.type]）。
     */
    data class RatingScore(
        val type: String?,
        val score: Int
    )
}
