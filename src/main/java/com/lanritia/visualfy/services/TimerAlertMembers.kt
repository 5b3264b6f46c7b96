package com.lanritia.visualfy.services

import android.content.Context
import app.hue.alert.RepeatInterval
import com.lanritia.visualfy.models.Recurrence
import com.lanritia.visualfy.models.Timer
import com.lanritia.visualfy.models.Vibration

/*
 * The timer receivers read a timer alert's Timer through Alert.sound, which Alert types as T?.
 * A timer alert always carries its Timer, so these read and write it directly (a missing one
 * throws NullPointerException), under the property names the receivers use.
 */

internal val Timer?.isAlarmClock: Boolean get() = this!!.isAlarmClock()
internal val Timer?.isReminder: Boolean get() = this!!.isReminder()
internal var Timer?.completed: Boolean
    get() = this!!.isCompleted
    set(value) { this!!.isCompleted = value }
internal var Timer?.alarmDate: Long
    get() = this!!.alarmDate
    set(value) { this!!.alarmDate = value }
internal var Timer?.offsetDate: Long
    get() = this!!.offsetDate
    set(value) { this!!.offsetDate = value }
internal var Timer?.dueDate: Long
    get() = this!!.dueDate
    set(value) { this!!.dueDate = value }
internal var Timer?.requestCode: Int
    get() = this!!.requestCode
    set(value) { this!!.requestCode = value }
internal val Timer?.recurrence: Recurrence get() = this!!.recurrence
internal val Timer?.tag: String get() = this!!.tag
internal val Timer?.timerName: String get() = this!!.timerName
internal val Timer?.nextPresentDate: Long get() = this!!.nextPresentDate
internal val Timer?.completeRequestCode: Int get() = this!!.completeRequestCode
internal val Timer?.delayRequestCode: Int get() = this!!.delayRequestCode
internal val Timer?.delayedTimerRequestCode: Int get() = this!!.delayedTimerRequestCode
internal fun Timer?.hasRecurrence(): Boolean = this!!.hasRecurrence()
internal fun Timer?.getLocalizedDate(context: Context): String = this!!.getLocalizedDate(context)

internal fun Recurrence.setPeriod(period: RepeatInterval) {
    this.period = period
}

internal val Vibration.isPredefined: Boolean get() = isPredefined()
internal val Vibration.patternAsAList: LongArray get() = getPatternAsAList()
