package app.html

/**
 * Builds the HTML body of an error dialog: the fixed text already in [prefix], then the server's
 * message, then the closing markup (for example an empty grey font tag the dialog renders).
 */
object HtmlFormatter {
    @JvmStatic
    fun format(message: String?, prefix: StringBuilder, suffix: String): String =
        prefix.append(message ?: "").append(suffix).toString()
}
