/*
 * Drives a camera flash alert from the lifecycle of a preview surface. When the surface is
 * created, it opens the default camera, gives it the largest supported preview size, starts the
 * preview on that surface and starts a BlinkRunnable thread with this object and a delay derived
 * from frequency. turnFlashOn and turnFlashOff switch torch mode through the cached parameters,
 * guarded by flashOn and cameraReleased. When the surface is destroyed, the flash is turned off
 * and the camera released; the camera methods are synchronized on this object, so calls from
 * different threads do not interleave.
 */
package app.alert.effects

import android.hardware.Camera
import android.view.SurfaceHolder
import logging.Logger2
import java.io.IOException

class FlashAlertActivity : SurfaceHolder.Callback {

    var surfaceHolder: SurfaceHolder? = null

    var camera: Camera? = null

    private var cameraParameters: Camera.Parameters? = null

    @JvmField
    var cameraReleased: Boolean = true

    var flashOn: Boolean = false

    var frequency = 1

    @JvmField
    var flashMode = 1

    @JvmField
    var flashEnabled = true

    var isSurfaceCreated = false

    /** Seconds the alert lasts; set by the fullscreen screen before starting. */
    var duration = 0

    /** True until the flash was started for the current alert. */
    var pendingStart = true

    /**
     * Keeps the size with the largest pixel area, e.g. 1280x720 (921600) wins over 640x480
     * (307200); on a tie the earlier entry stays, and an empty list makes first() throw, which
     * reaches openCamera's catch.
     */
    private fun chooseLargestPreviewSize(parameters: Camera.Parameters): Camera.Size {
        val sizeList = parameters.supportedPreviewSizes
        var bestSize: Camera.Size = sizeList.first()

        var len = sizeList.size

        for (i in 1 until len) {
            if (sizeList[i].width * sizeList[i].height > bestSize.width * bestSize.height) {
                bestSize = sizeList[i]
            }
        }

        return bestSize
    }

    /**
     * Releases any held camera first, so only one is open at a time; cameraReleased turns false
     * only after the preview has started.
     */
    fun openCamera() {
        try {
            releaseCamera()
            val newCamera = Camera.open()
            // Held at once, so that a failure below still releases it.
            camera = newCamera
            val parameters = newCamera.parameters.apply {
                val largest = chooseLargestPreviewSize(this)
                setPreviewSize(largest.width, largest.height)
            }
            cameraParameters = parameters
            newCamera.parameters = parameters
            newCamera.startPreview()
            cameraReleased = false
        } catch (runtimeException: RuntimeException) {
            Logger2.error(
                runtimeException::class.java.name + "-getCamera", "Unexpected error", runtimeException
            )
            releaseCamera()
        }
    }

    /**
     * cameraReleased is set only when a camera was actually held, then the camera is released and
     * cleared.
     */
    @Synchronized
    private fun releaseCamera() {
        if (null != camera) {
            cameraReleased = true
        }
        camera?.release()
        camera = null
    }

    @Synchronized
    fun stopFlashAlert() {
        try {
            // Does nothing once the camera is released, so repeated stop calls do not touch it
            // twice.
            if (camera != null && !cameraReleased) {
                turnFlashOff()
                camera?.setPreviewCallback(null)
                camera?.stopPreview()
                releaseCamera()
            }
        } catch (runtimeException: RuntimeException) {
            Logger2.error(
                runtimeException::class.java.name + "-stopFlashAlert", "Unexpected error", runtimeException
            )
            releaseCamera()
        }
    }

    @Synchronized
    fun turnFlashOff() {
        // Acts only on a real state change with a live camera and cached parameters, so flashOn
        // tracks the last mode sent.
        if (flashOn && !cameraReleased && camera != null && cameraParameters != null) {
            cameraParameters?.setFlashMode(Camera.Parameters.FLASH_MODE_OFF)
            camera?.setParameters(cameraParameters)
            flashOn = false
        }
    }

    @Synchronized
    fun turnFlashOn() {
        if (!flashOn && !cameraReleased && camera != null && cameraParameters != null) {
            cameraParameters?.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH)
            camera?.setParameters(cameraParameters)
            flashOn = true
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            isSurfaceCreated = true
            openCamera()
            surfaceHolder = holder
            // If openCamera failed, camera is null here and the call is skipped.
            camera?.setPreviewDisplay(holder)
            val interval = frequency
            // Integer division: frequency 1 gives 1000 ms, 3 gives 333 ms; frequency must not be
            // zero.
            val blinkDelay = (1000 / interval).toLong()
            // Runs the flash blinking on its own thread
            Thread(BlinkRunnable(this, interval, blinkDelay)).start()
        } catch (exception: IOException) {
            releaseCamera()
            Logger2.error(
                exception::class.java.name + "-surfaceCreated", "Unexpected error", exception
            )
        } catch (exception: NullPointerException) {
            releaseCamera()
            Logger2.error(
                exception::class.java.name + "-surfaceCreated", "Unexpected error", exception
            )
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        isSurfaceCreated = false
        surfaceHolder = null
        stopFlashAlert()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    companion object {
        @JvmField
        val TAG: String = FlashAlertActivity::class.java.simpleName
    }
}
