package formatting

/** The error-dialog HTML builder, under the name the alert configuration screen imports. */
typealias HtmlFormatter = app.html.HtmlFormatter
