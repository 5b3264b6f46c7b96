package app.hue.alert

import sc.b_2

enum class ConnectionState{
    @b_2("-1")LOADING,
    @b_2("00")ACTIVE,
    @b_2("01")WITH_ERRORS,
    @b_2("02")NO_CONNECTION
}
