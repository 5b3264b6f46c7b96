// Stand-in for me.dm7.barcodescanner.zxing.ZXingScannerView (me.dm7.barcodescanner:zxing), which
// is not in the build: the camera is a device that is not available here. Only the members the
// app calls; the view shows nothing and decodes nothing until deliverResult is called.
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ZXingScannerView extends FrameLayout {

    /** Receives each decoded code; the preview pauses until resumeCameraPreview. */
    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private final List<BarcodeFormat> formats = new ArrayList<>();
    private ResultHandler resultHandler;
    private boolean cameraOn;
    private boolean previewPaused;

    public ZXingScannerView(Context context) {
        super(context);
    }

    public void setFormats(Collection<BarcodeFormat> formats) {
        this.formats.clear();
        this.formats.addAll(formats);
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void startCamera() {
        cameraOn = true;
        previewPaused = false;
    }

    public void stopCamera() {
        cameraOn = false;
    }

    public void resumeCameraPreview(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
        previewPaused = false;
    }

    /**
     * What the camera would do on decoding a code: hands it to the handler when the camera is on,
     * the preview is running and the code's format is one of the formats asked for.
     */
    public boolean deliverResult(Result result) {
        if (!cameraOn || previewPaused || resultHandler == null) return false;
        if (!formats.isEmpty() && !formats.contains(result.getBarcodeFormat())) return false;
        previewPaused = true;
        resultHandler.handleResult(result);
        return true;
    }
}
