package app.di

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

/**
 * The WorkerFactory VisualfyApplication hands to WorkManager (Hilt's HiltWorkerFactory). The map
 * built by AppComponent gives, for each worker class name, the provider of its WorkerCreator. For a
 * name not in the map it returns null, so WorkManager falls back to its default factory.
 */
class MapWorkerFactory(private val workerFactories: Map<String, Provider<Any>>) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        val provider = workerFactories[workerClassName] ?: return null
        return (provider.get() as WorkerCreator).create(appContext, workerParameters)
    }
}
