package com.ca.jalvabex.model.vip.constants

/**
 * Whether membership grades are switched on for the user (openVipGrade).
 * The numeric codes are not in the tree: 1 is on, 0 is off.
 */
enum class VipOpenGradeEnum(val grade: Int) {
    CLOSE(0),
    OPEN(1)
}
