/*
 * Accepts member-detail links in either the maintained or the abandoned format. Conversion goes to
 * whichever route matches, maintained checked first, while every call goes to the same
 * MemberDetailCaller whichever format the link used.
 */
package com.ca.jalvabex.customer.base.routes.impls

import com.ca.jalvabex.domain.logic.route.AbsLinkRoute
import com.ca.jalvabex.domain.logic.route.LinkDataConverter
import com.ca.jalvabex.domain.logic.route.LinkRouteCaller

class MultiBuyMemberDetailLinkRoute : AbsLinkRoute<MaintainedMemberDetailLinkModel>() {
    private val mMaintainedLinkRoute = MaintainedMemberDetailLinkRoute()
    private val mAbandonedLinkRoute = AbandonedMemberDetailLinkRoute()

    /**
     * 优先判断新版再判断旧版
     */
    private fun getLinkRoute(link: String): AbsLinkRoute<MaintainedMemberDetailLinkModel> {
        // A link the maintained route rejects goes to the abandoned route without its own match
        // check.
        return if (mMaintainedLinkRoute.match(link)) {
            mMaintainedLinkRoute
        } else {
            mAbandonedLinkRoute
        }
    }

    override fun match(link: String): Boolean {
        return mMaintainedLinkRoute.match(link) || mAbandonedLinkRoute.match(link)
    }

    override fun routeCaller(): LinkRouteCaller<MaintainedMemberDetailLinkModel> {
        return MemberDetailCaller()
    }

    override fun converter(): LinkDataConverter<MaintainedMemberDetailLinkModel> {
        // converter() on the delegate is nullable, so the result is null when that route supplies
        // no converter.
        return LinkDataConverter { link, bundle ->
            getLinkRoute(link).converter()?.convert(link, bundle)
        }
    }
}
