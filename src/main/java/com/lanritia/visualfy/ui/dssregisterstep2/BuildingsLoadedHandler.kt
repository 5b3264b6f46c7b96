/*
 * Callback for a building list: stores the buildings and the user's own building links, queues
 * alert loading, then shows the list in the activity on the UI thread.
 */
package com.lanritia.visualfy.ui.dssregisterstep2

import com.lanritia.visualfy.models.Building
import com.lanritia.visualfy.models.User
import com.lanritia.visualfy.repositories.BuildingRepository
import com.lanritia.visualfy.repositories.UserRepository

class BuildingsLoadedHandler(
	private val buildingRepository: BuildingRepository,
	private val user: User,
	private val userRepository: UserRepository,
	private val activity: DssRegisterStep2Activity
) : (List<Building>) -> Unit {
	
	override fun invoke(buildings: List<Building>) {
		buildingRepository.insertBuildings(buildings)
		buildingRepository.insertUserBuildings(user.buildings)
		userRepository.enqueueLoadAlerts(activity)
		
		// Repository work runs on the calling thread; only the UI binding is posted to the main
		// thread.
		activity.runOnUiThread {
			activity.bindBuildings(buildings)
		}
	}
}
