package app.hue.alert

import sc.b_2

enum class AccountType {
    @b_2("customer")CUSTOMER,
    @b_2("demo")DEMO,
    @b_2("public")PUBLIC
}
