package app.hue.alert

import sc.b_2

enum class PlaceType{
    @b_2("places")PLACES,
    @b_2("home")HOME
}
