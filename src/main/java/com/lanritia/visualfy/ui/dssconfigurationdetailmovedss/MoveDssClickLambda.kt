/*
 * Calls the host activity's updateDssInfo() each time run() is invoked.
 */
package com.lanritia.visualfy.ui.dssconfigurationdetailmovedss

class MoveDssClickLambda(private val selsaNoDetailMoveDssActivity: SelsaNoDetailMoveDssActivity) {
    fun run() {
        selsaNoDetailMoveDssActivity.run {
            updateDssInfo()
        }
    }
}
