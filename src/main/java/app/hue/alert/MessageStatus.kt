package app.hue.alert

import sc.b_2

enum class MessageStatus {
    @b_2("pending")
    PENDING,
    @b_2("read")
    READ,
    @b_2("archived")
    ARCHIVED
}
