package ge

import android.net.Uri

/**
 * One download (ThinDownloadManager's DownloadRequest): the file at [uri] is written to the
 * destination [q]. The builder setters are field writes here: [r] retry policy, [q] destination,
 * [v] priority, [t] status listener.
 */
@Suppress("ClassName")
class d_2(val uri: Uri) {
    /** Download priority (DownloadRequest.Priority); higher ones start first. */
    enum class a_2 { LOW, NORMAL, HIGH, IMMEDIATE }

    var r: ge.a_2 = ge.a_2()
    var q: Uri? = null
    var v: a_2 = a_2.NORMAL
    var t: i_2? = null

    /** Id given by the manager when the request is queued. */
    var id = 0
}
