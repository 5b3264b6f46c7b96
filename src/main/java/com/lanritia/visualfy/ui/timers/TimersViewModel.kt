package com.lanritia.visualfy.ui.timers

import app.hue.alert.AlarmKind
import android.app.Application
import android.net.ConnectivityManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Timer
import com.lanritia.visualfy.repositories.HueBridgeRepository
import com.lanritia.visualfy.repositories.TimerRepository
import com.lanritia.visualfy.repositories.di.ExternalScope
import kotlinx.coroutines.CoroutineScope
import garmero.BridgeManager

/**
 * Loads timers once, during construction; nothing here reloads them later.
 */
class TimersViewModel(
    application: Application, stateHandle: SavedStateHandle, val bridgeManager: BridgeManager, val connectivityManager: ConnectivityManager, @ExternalScope val externalIoScope: CoroutineScope,
    val hueBridgeRepository: HueBridgeRepository, val timerRepository: TimerRepository
): AndroidViewModel(application) {
    val timerName: String?

    private val mutableTimers: MutableLiveData<List<Alert<Timer>>>
    val mutableLoading: MutableLiveData<Boolean?>
    val timers: LiveData<List<Alert<Timer>>>
    val loading: LiveData<Boolean?>

    init {
        // Null when the key is absent from saved state; parseTimerType then yields null.
        timerName = stateHandle["timerName"]

        mutableTimers = MutableLiveData()
        mutableLoading = MutableLiveData(null)
        timers = mutableTimers
        loading = mutableLoading

        // Must come after mutableTimers is assigned, or loadTimers would write to an uninitialized
        // property.
        loadTimers()
    }

    /**
     * valueOf throws IllegalArgumentException for a name matching no AlarmKind constant, which
     * makes construction fail.
     */
    fun parseTimerType() = timerName?.let { AlarmKind.valueOf(it) }

    /** Screen title: the reminders or the alarm clock list. */
    fun getTitleTextId(): Int = if (parseTimerType() == AlarmKind.REMINDER) R.string.timer_icon_reminders else R.string.timer_icon_alarm

    fun loadTimers() {
        // Assigning value directly requires the main thread.
        mutableTimers.value = timerRepository.getTimers(parseTimerType()).sortedWith(DueDateComparator())
    }

    private class DueDateComparator<T: Timer>: Comparator<Alert<T>> {
        /**
         * Ascending by due date, so the earliest timer comes first.
         */
        override fun compare(lhs: Alert<T>, rhs: Alert<T>): Int = compareValues(lhs.sound?.dueDate, rhs.sound?.dueDate)
    }
}
