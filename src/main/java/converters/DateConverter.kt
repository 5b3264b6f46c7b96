package converters

import androidx.room.TypeConverter
import java.util.Date

/** Room converter for date columns, stored as epoch milliseconds. */
class DateConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
