package ca.jalvabex.common.entity

/**
 * Membership status values as the server sends them. Match a status by value, never by ordinal.
 */
enum class MemberStatusEnums(val value: Int) {
    STATUS_ENUM_0(0),
    STATUS_ENUM_1(1),
    STATUS_ENUM_2(2),
    STATUS_ENUM_3(3),
    STATUS_ENUM_4(4),
    STATUS_ENUM_5(5),
}
