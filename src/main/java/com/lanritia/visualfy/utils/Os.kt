/*
 * Names five operating-system values as constants.
 */
package com.lanritia.visualfy.utils

enum class Os {
    iOS,
    Android,
    Windows,
    Linux,
    Otros
}
