package host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): the stand-in backend starts on this machine, Robolectric creates the
 * Application from the manifest, the launcher activity opens from its MAIN/LAUNCHER intent, and its
 * first screen is saved as a PNG and its visible texts printed.
 */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val backend = backend.BackendServer.start(backend.BackendServer.DEFAULT_PORT)
        try {
            launch()
        } finally {
            backend.stop()
        }
    }

    private fun launch() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // The class is taken from resolving the launch intent, so whichever activity the manifest
        // marks as launcher is the one started.
        val name = context.packageManager.resolveActivity(launch, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, launch).setup().get()
        // Runs the work posted to the main looper, so the layout is done before drawing;
        // Bitmap.createBitmap throws when width or height is zero.
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path comes from the start.screenshot system property, with a default relative to the
        // working directory; absoluteFile makes the printed path unambiguous.
        val file = File(System.getProperty("start.screenshot", "target/start-screen.png")).absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        println("Started ${activity.javaClass.name}; screenshot: $file")
        visibleTexts(root).forEach { println("  $it") }
    }

    /**
     * A view that is not shown yields nothing and its children are skipped; blank texts are
     * dropped. For example, a shown layout holding a TextView "Hola" and a hidden TextView "Adiós"
     * gives ["Hola"].
     */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
