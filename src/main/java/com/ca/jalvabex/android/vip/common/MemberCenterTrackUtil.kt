package com.ca.jalvabex.android.vip.common

/**
 * The member-centre tracking events live in the member_v2 module; the vip pages and the lists
 * that import them from here use that same object.
 */
typealias MemberCenterTrackUtil = com.ca.jalvabex.customer.app.member_v2.track.MemberCenterTrackUtil
