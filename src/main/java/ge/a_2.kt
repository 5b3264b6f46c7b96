package ge

/**
 * Retry policy of a download request (ThinDownloadManager's DefaultRetryPolicy, which is not
 * served): how many times a failed download is tried again and how long the connection may wait.
 */
@Suppress("ClassName")
class a_2(val timeoutMs: Int = 5000, val maxRetries: Int = 1, val backoffMultiplier: Float = 1f)
