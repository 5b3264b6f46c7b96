package app.drataro

import com.lanritia.visualfy.models.Timer
import com.lanritia.visualfy.ui.timerrepeatconfiguration.DrataRoConfigurationActivity

/** The Timer of the alert being configured on the repeat screen. */
fun DrataRoConfigurationActivity.getTimerSound(): Timer? = timerConfigurationViewModel.timer.sound
