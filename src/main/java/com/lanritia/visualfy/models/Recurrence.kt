package com.lanritia.visualfy.models

import android.content.Context
import app.hue.alert.RepeatInterval
import com.lanritia.visualfy.lite.R
import java.io.Serializable
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Defaults give a non-custom, endless recurrence that never repeats and has no week days selected.
 */
data class Recurrence (

        var id: String,

        var period: RepeatInterval,

        var interval: Int,

        var repetition: Int,

        var recurrenceEnd: Long,

        var custom: Boolean,

        // Bit mask of the activated week days
        // Lowest bit is day value 1 (Monday), next bit is day value 2, and so on
        // 00000011 -> Monday, Tuesday
        // 00000000 -> Not set (time is controlled by "interval" property)

        var weekDays: Byte
) : Serializable {

        constructor(id: String): this(id, RepeatInterval.NEVER,
                1, -1, 0,
                false, 0.toByte())

        /**
         * Only the id changes. Every other field keeps its current value.
         */
        fun copy(alertId: String): Recurrence {
                return copy(id = alertId)
        }


        /**
         * Removes one from repetition
         */
        fun subtractRepetition() {
                // There is no lower bound, so calling this on an endless recurrence turns -1 into
                // -2 and isEndless then returns false.
                repetition--
        }

        /**
         * @param time Time in milliseconds to compute the next date from
         * @return Next date to be launched
         */
        fun getNextDate(time: Long): Long {
                // Uses the system zone, so steps follow the local calendar. plusMonths clamps to
                // the month's end, so Jan 31 plus one month gives Feb 28 or 29.
                var zonedDateTime = ZonedDateTime.ofInstant(Instant.ofEpochMilli(time),
                        ZoneId.systemDefault())
                when (period) {
                        RepeatInterval.DAILY ->
                                zonedDateTime = zonedDateTime.plusDays(interval.toLong())
                        RepeatInterval.WEEKLY ->
                                zonedDateTime = checkWeekDays(zonedDateTime)
                        RepeatInterval.MONTHLY ->
                                zonedDateTime = zonedDateTime.plusMonths(interval.toLong())
                        RepeatInterval.YEARLY ->
                                zonedDateTime = zonedDateTime.plusYears(interval.toLong())
                        RepeatInterval.NEVER -> {
                        }
                }
                return zonedDateTime.toInstant().toEpochMilli()
        }

        private fun checkWeekDays(time: ZonedDateTime): ZonedDateTime {
                var nextDate = time
                if (weekDays.toInt() != 0) {
                        // ISO day values run from Monday 1 to Sunday 7, matching the bit layout of
                        // weekDays.
                        val weekDay = nextDate.dayOfWeek.value
                        val nextWeekDay = getNextWeekDay(weekDay)
                        // This can move backwards. On Wednesday (3) with only Monday (1) set, it
                        // goes back two days, and the week step below then lands on the following
                        // Monday.
                        nextDate = nextDate.plusDays((nextWeekDay - weekDay).toLong())
                        // The same weekday counts as a wrap, so the result is never the input day
                        // itself.
                        if (nextWeekDay <= weekDay)
                                nextDate = nextDate.plusWeeks(interval.toLong())
                } else {
                        nextDate = nextDate.plusWeeks(interval.toLong())
                }
                return nextDate
        }

        private fun getNextWeekDay(weekDay: Int): Int {
                // Needs at least one day bit set, or index 0 throws; checkWeekDays checks this.
                // The list must be in ascending order.
                var nextWeekDay: Int = getSelectedWeekDays()[0] // Default is first activated day

                for (i in getSelectedWeekDays().indices) {
                        if (getSelectedWeekDays()[i] > weekDay) {
                                nextWeekDay = getSelectedWeekDays()[i]
                                break
                        }
                }
                return nextWeekDay
        }

        /**
         * @return List of activated week days as day values, first entry is the lowest one
         */
        private fun getSelectedWeekDays(): MutableList<Int> {
                var n = weekDays
                val days = ArrayList<Int>()
                var counter = 1
                // A do-while loop, so weekDays 0 yields an empty list. For example, 00000101 gives
                // [1, 3].
                do {
                        if (n.toInt() and 1 != 0)
                                days.add(counter)
                        n = (n.toInt() shr 1).toByte()
                        counter++
                } while (n.toInt() != 0)

                return days
        }

        /**
         * When custom is set, the custom text is shown whatever the period.
         */
        fun setRecurrenceText(context: Context) = if (!custom) when (period) {
                RepeatInterval.DAILY -> context.getString(R.string.timer_edit_daily)
                RepeatInterval.WEEKLY -> context.getString(R.string.timer_edit_weekly)
                RepeatInterval.MONTHLY -> context.getString(R.string.timer_edit_monthly)
                RepeatInterval.YEARLY -> context.getString(R.string.timer_edit_yearly)
                RepeatInterval.NEVER -> context.getString(R.string.timer_edit_never)
        }
        else {
                context.getString(R.string.timer_edit_custom_2)
        }

        /**
         *
         * The timer won't be active if a recurrence time is defined and it's expired
         * The timer will be active only when
         * _ The recurrence time is not defined
         * _ The recurrence time is defined and still no expired
         *
         * @param time Time of current moment in millis to compare with
         * end recurrence millis
         */
        fun isActive(time: Long): Boolean {
                // Non-custom recurrences are always active. A custom one is active if any check
                // holds, so repetition 1 with an elapsed end counts as inactive.
                return (!custom || isEndless()
                        || recurrenceEnd > time
                        || repetition > 1)
        }

        /**
         * A recurrence is Endless when repetition is -1 and no recurrence end is set
         */
        private fun isEndless(): Boolean {
                return (repetition == -1 && recurrenceEnd == 0L)
        }

        /**
         * @param millis Time in millis to check if today it's activated
         */
        fun isScheduledForToday(millis: Long): Boolean {
                // Uses the system zone. weekDays 0 always gives false.
                return getSelectedWeekDays().contains(
                ZonedDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault())
                .dayOfWeek.value)
        }


        /**
         * Leaves id, period and weekDays unchanged.
         */
        fun setDefaultValues() {
                interval = 1
                repetition = -1
                recurrenceEnd = 0
                custom = false
        }
}
