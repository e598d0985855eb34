package com.ca.jalvabex.model.order.evaluate

import ca.jalvabex.common.base.request.BaseRequest

/**
 * feedback defaults to an empty list, but an explicit null is kept as null.
 */
class SaveAppRateRequest(private val rate:Int? = null,
                         private val stepType:String? = null,
                         private val scene:String? = null,
                         private val feedback:MutableList<AppRateFeedbackRequest>? = ArrayList(),
                         private val linkId:String? = null
):BaseRequest(){

    /**
     * The form the rating dialogs use: score is the rating, clickType the step (button) that closed
     * the dialog; they are sent as rate and stepType.
     */
    constructor(score: Int?, clickType: String?, scene: String?, linkId: String?) :
            this(rate = score, stepType = clickType, scene = scene, linkId = linkId)

    /**
     * The form the negative-feedback page uses: ownRemarks are the chosen reasons, sent as feedback.
     */
    constructor(ownRemarks: MutableList<AppRateFeedbackRequest>?, linkId: String?, scene: String?) :
            this(scene = scene, feedback = ownRemarks, linkId = linkId)

    fun getRate(): Int? {
        return rate
    }

    fun getStepType(): String? {
        return stepType
    }

    fun getScene(): String? {
        return scene
    }

    /**
     * Returns the stored list itself, so changes made by a caller change this request.
     */
    fun getFeedback(): MutableList<AppRateFeedbackRequest>? {
        return feedback
    }

    fun getLinkId(): String? {
        return linkId
    }
}
