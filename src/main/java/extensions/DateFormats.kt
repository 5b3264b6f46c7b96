package extensions

/** These epoch milliseconds as a date in the given SimpleDateFormat pattern, e.g. "yyyy-MM-dd". */
fun Long.formatDate(pattern: String): String = util.formatDate(this, pattern)
