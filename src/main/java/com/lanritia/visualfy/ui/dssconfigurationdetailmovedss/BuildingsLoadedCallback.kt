/*
 * Function object called with a loaded building list. It stores those buildings and the user's own
 * building links, queues an alert load for the activity, then passes the list on to the activity's
 * UI thread.
 */
package com.lanritia.visualfy.ui.dssconfigurationdetailmovedss

import androidx.activity.ActionRunnable as g_2
import com.lanritia.visualfy.models.Building
import com.lanritia.visualfy.models.User
import com.lanritia.visualfy.repositories.BuildingRepository
import com.lanritia.visualfy.repositories.UserRepository

class BuildingsLoadedCallback
    (
    private val buildingRepository: BuildingRepository,
    private val user: User,
    private val userRepository: UserRepository,
    private val selsaNoDetailMoveDssActivity: SelsaNoDetailMoveDssActivity)
    : ((List<Building>) -> Unit)
{

    override fun invoke (buildings:List<Building>){
        buildingRepository.insertBuildings(buildings)
        buildingRepository.insertUserBuildings(user.buildings)
        userRepository.enqueueLoadAlerts(selsaNoDetailMoveDssActivity)
        // The repository writes run first, on the caller's thread; only this last step moves to
        // the UI thread.
        selsaNoDetailMoveDssActivity.runOnUiThread(g_2(8, buildings))
    }
}
