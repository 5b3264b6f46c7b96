package ge

/**
 * Status listener of a download request (ThinDownloadManager's DownloadStatusListenerV1). Every
 * call arrives on the main thread.
 */
@Suppress("ClassName")
interface i_2 {
    /** Progress of the download (onProgress; the byte counts are not passed on). */
    fun a()

    /** The file is complete at the request's destination (onDownloadComplete). */
    fun b()

    /** The download failed after its retries (onDownloadFailed). */
    fun c(errorMessage: String, errorCode: Int)
}
