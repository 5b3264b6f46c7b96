package scanner

import android.content.Context
import android.widget.FrameLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory

/**
 * Camera QR scanner for the places screen, on ZXing's embedded BarcodeView. Each start() decodes
 * one QR code and hands its Result to the ResultHandler; cameraHandler pauses and resumes the
 * camera with the screen.
 */
class ScannerView(context: Context) : FrameLayout(context) {

    /** Receives the decoded code. */
    fun interface ResultHandler {
        fun handleResult(rawResult: Result)
    }

    @set:JvmName("assignResultHandler")
    var resultHandler: ResultHandler? = null

    val cameraHandler: BarcodeView? = BarcodeView(context)

    private val callback = BarcodeCallback { result: BarcodeResult ->
        resultHandler?.handleResult(result.result)
    }

    init {
        cameraHandler?.decoderFactory = DefaultDecoderFactory(listOf(BarcodeFormat.QR_CODE))
        addView(cameraHandler, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setResultHandler(handler: ResultHandler) {
        resultHandler = handler
    }

    /** Opens the camera and waits for one code. */
    fun start() {
        cameraHandler?.decodeSingle(callback)
        cameraHandler?.resume()
    }

    fun stop() {
        cameraHandler?.stopDecoding()
    }
}
