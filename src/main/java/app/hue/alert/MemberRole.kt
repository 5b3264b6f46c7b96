package app.hue.alert

import sc.b_2

enum class MemberRole{
    @b_2("pending")PENDING,
    @b_2("owner")OWNER,
    @b_2("user")USER
}
