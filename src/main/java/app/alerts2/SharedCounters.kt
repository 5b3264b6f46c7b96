package app.alerts2

object SharedCounters {
    @JvmField var pendingCount = 0 // public static int pendingCount
    @JvmField var errorCount = 0   // public static int errorCount
}
