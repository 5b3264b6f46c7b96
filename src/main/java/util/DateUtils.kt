@file:JvmName("DateUtils")
package util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date of the epoch milliseconds in the given SimpleDateFormat pattern, e.g. "dd/MM/yyyy". */
fun formatDate(millis: Long, pattern: String): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

/** The date of a server date text ("yyyy-MM-dd"), or null when the text is not one. */
fun parseDate(text: String): Date? =
    try {
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(text)
    } catch (e: ParseException) {
        null
    }
