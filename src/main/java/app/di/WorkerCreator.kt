package app.di

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/**
 * Creates one kind of worker with its injected dependencies (Hilt's assisted worker factory).
 * AppComponent holds one per worker class, keyed by the class's fully qualified name.
 */
interface WorkerCreator {
    fun create(context: Context, parameters: WorkerParameters): ListenableWorker
}
