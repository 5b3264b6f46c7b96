/*
 * Checks the activity manager's list of processes in an error state for a not-responding entry
 * that belongs to this app's uid. When it finds one, it captures the main thread's current stack
 * as a JSON array of frame strings and saves it as instrument data, using the entry's short
 * message. lastReport is shared across calls and is updated only when a report is saved. It stops
 * the same stack from being saved twice in a row.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.concurrent.ScheduledThreadPoolExecutor
import org.json.JSONArray
import java.util.concurrent.Executors

object AnrDetector {
    private val myUid = android.os.Process.myUid()
    private val scheduler = Executors.newSingleThreadScheduledExecutor()
    private var lastReport: String = ""
    private val reportQueue = ScheduledThreadPoolExecutor(2)

    fun reportAnrs(activityManager: ActivityManager) {
        if (CrashShieldHandler.isObjectCrashing(AnrDetector::class.java)) return
        try {
            val processesInErrorState = activityManager.processesInErrorState ?: return

            for (error in processesInErrorState) {
                // Only not-responding entries with this process's uid count, so crash entries and
                // other apps' errors are skipped.
                if (error.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && error.uid == myUid) {
                    val mainThread = Looper.getMainLooper().thread
                    val mainStack = mainThread.stackTrace
                    val stackInfo = JSONArray()

                    for (line in mainStack) {
                        stackInfo.put(line.toString())
                    }

                    val stackReport = stackInfo.toString()
                    // Repeated polls during one hang produce identical serialized stacks, so only
                    // the first is saved. A stack that fails the SDK-thread check below leaves
                    // lastReport unchanged.
                    if (stackReport != lastReport) {
                        if (InstrumentUtility.isSDKRelatedThread(mainThread)) {
                            lastReport = stackReport
                            InstrumentData.Builder.build(error.shortMsg, stackReport).save()
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            // Any throwable, including one from the save, goes to the crash handler rather than to
            // the caller.
            CrashShieldHandler.handleThrowable(t, AnrDetector::class.java)
        }
    }
}
