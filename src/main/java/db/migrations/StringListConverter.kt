package db.migrations

import androidx.room.TypeConverter

/**
 * Room converter for list-of-text columns (building.smsAccessibleAlertNumbers, user.serialsWithId):
 * stored as one comma-separated text, so an empty list is the empty string.
 */
class StringListConverter {
    companion object {
        @TypeConverter
        @JvmStatic
        fun fromList(list: List<String>?): String = list?.joinToString(",") ?: ""

        @TypeConverter
        @JvmStatic
        fun toList(value: String?): List<String> =
            if (value.isNullOrEmpty()) emptyList() else value.split(",")
    }
}
