package com.lanritia.visualfy.models

import sc.b_2

/**
 * username carries no b_2 name, unlike the other three fields.
 */
data class HueBridge(
    @b_2("Ip")
    val ip: String,
    @b_2("Id")
    val id: String,
    @b_2("Port")
    val port: Int,
    var username: String
)
