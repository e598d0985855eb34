/*
 * Function-type alias matching the member info reload hook's signature.
 */
package com.ca.jalvabex.customer.app.member_v2.widget.membercardview

import com.ca.jalvabex.model.vip.request.BaseMemberInfoV2Request

typealias requestMemberInfoBlock = ((BaseMemberInfoV2Request?) -> Unit)
