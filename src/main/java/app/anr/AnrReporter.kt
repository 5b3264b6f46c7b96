/*
 * Loads stored report files that match ReportFileFilter(1) and wraps each in an AnalysisReport. It
 * keeps the valid ones, sorts them with EntryComparator(0) and sends the first five at most under
 * the key anr_reports. The callback receives the full sorted list, not just the five that were
 * sent. Nothing runs if the guard has disabled this class or the reporting policy is restricted.
 */
package app.anr

import app.analysis.AnalysisReport
import app.common.DialogHelper
import app.guard.SafeCallGuard
import app.listeners4.ReportFileFilter
import app.listeners4.ReportingPolicy
import app.ui.clicks.SentReportsCallback
import org.json.JSONArray
import java.util.concurrent.atomic.AtomicBoolean

object AnrReporter {
    private val reportInProgress = AtomicBoolean(false)

    fun sendReports() {
        if (SafeCallGuard.isDisabled(AnrReporter::class.java)) return
        try {
            if (ReportingPolicy.isRestricted()) return

            val anrDir = DialogHelper.getReportsDir()
            // A missing directory or a null listing becomes an empty array, so an empty batch is
            // sent.
            val files = anrDir?.listFiles(ReportFileFilter(1)) ?: emptyArray()
            val reports = files.map { AnalysisReport(it) }
            val recentReports = reports.filter { it.isValid() }
            val recentSorted = recentReports.sortedWith(EntryComparator(0))
            val reportsArray = JSONArray()
            for (i in 0 until minOf(recentSorted.size, 5)) {
                reportsArray.put(recentSorted[i])
            }

            DialogHelper.sendReports("anr_reports", reportsArray, SentReportsCallback(2, recentSorted))
        } catch (t: Throwable) {
            SafeCallGuard.handleException(AnrReporter::class.java, t)
        }
    }
}
