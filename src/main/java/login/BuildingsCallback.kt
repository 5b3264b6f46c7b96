package login

import com.lanritia.visualfy.models.Building
import com.lanritia.visualfy.models.User
import com.lanritia.visualfy.ui.login.LoginViewModel

/**
 * Success callback of the buildings request made at login for a user with buildings: the
 * buildings are stored locally.
 */
class BuildingsCallback(private val viewModel: LoginViewModel, private val user: User) : (List<Building>) -> Unit {
    override fun invoke(buildings: List<Building>) = viewModel.buildingRepository.insertBuildings(buildings)
}
