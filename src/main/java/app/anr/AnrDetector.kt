package app.anr

import android.app.ActivityManager
import android.os.Looper
import app.analysis.AnalysisReport
import app.common.DialogHelper
import app.guard.SafeCallGuard
import app.monitor.MonitorTask
import org.json.JSONArray
import java.util.concurrent.Executors

/**
 * Saves an analysis report when this app is listed as not responding.
 */
object AnrDetector {
    private val myUid = android.os.Process.myUid()
    private val scheduler = Executors.newSingleThreadScheduledExecutor()
    private var lastReport: String = ""
    private val reportQueue = MonitorTask(2)

    fun reportAnrs(activityManager: ActivityManager) {
        if (SafeCallGuard.isDisabled(AnrDetector::class.java)) return
        try {
            val processesInErrorState = activityManager.processesInErrorState ?: return

            for (error in processesInErrorState) {
                // Only NOT_RESPONDING entries with this process's uid count; other apps' errors
                // are ignored.
                if (error.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && error.uid == myUid) {
                    val mainThread = Looper.getMainLooper().thread
                    val mainStack = mainThread.stackTrace
                    val stackInfo = JSONArray()

                    for (line in mainStack) {
                        stackInfo.put(line.toString())
                    }

                    val stackReport = stackInfo.toString()
                    // The same main-thread stack as the last saved one is skipped, so repeated
                    // calls during one hang save one report.
                    if (stackReport != lastReport) {
                        if (DialogHelper.isReportableThread(mainThread)) {
                            // Updated only when the report is saved, so a stack rejected by
                            // isReportableThread is checked again next call.
                            lastReport = stackReport
                            AnalysisReport(error.shortMsg, stackReport).save()
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            // Any Throwable, not only IOException, goes to SafeCallGuard.
            SafeCallGuard.handleException(AnrDetector::class.java, t)
        }
    }
}
