/*
 * Records a vibration pattern from touches while recording is enabled. A press marks the progress
 * view as touching, raises the wave and starts a long vibration. A release or cancel reverses each
 * of these steps. Durations alternate in touches: each release after a press adds the press
 * length, and each press after a release adds the pause before it. The progress view, vibrator and
 * wave must be set through their setters before the first recorded touch.
 */
package com.lanritia.visualfy.ui.customviews;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class RecordVibView extends RelativeLayout {
    public Vibrator vibrator;
    public ProgressView progressView;
    public WaveView wave;

    public boolean enabled = false;

    public long releaseTime = 0;
    public long pressTime = 0;
    public boolean pressed = false;
    public boolean released = false;
    /**
     * Durations are in milliseconds. For example, a press at 1000, release at 1300, press at 1800
     * and release at 1900 give [300, 500, 100].
     */
    public ArrayList<Long> touches = new ArrayList<>();

    public RecordVibView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<Long> getTouches() {
        return touches;
    }

    @Override
    public final boolean onTouchEvent(@NonNull MotionEvent event) {
        if (enabled) {
            int eventAction = event.getActionMasked();

            switch (eventAction) {
                case (MotionEvent.ACTION_DOWN):
                    pressed = true;

                    progressView.setTouch(true);
                    // The release case passes these same four values with its first two arguments
                    // swapped.
                    wave.setWavePoint(0,0.3575f,1);
                    wave.setWavePoint(0,1.4875f,2);
                    wave.setWavePoint(0,-0.2875f,3);
                    wave.setWavePoint(0,-0.2875f,4);
                    wave.invalidate();

                    // The first press has no earlier release, so the list always starts with a
                    // press length rather than a pause.
                    if (released) {
                        long tStart = System.currentTimeMillis();
                        touches.add(tStart - releaseTime);
                        released = false;
                    }
                    // 10,000,000 ms is close to three hours, which keeps the motor running until
                    // the release case cancels it.
                    vibrator.vibrate(10000000L);
                    pressTime = System.currentTimeMillis();
                    break;

                // A cancelled gesture is handled like a release, so the vibration still stops and
                // the press length is still recorded.
                case (MotionEvent.ACTION_CANCEL) :
                case (MotionEvent.ACTION_UP) :
                    progressView.setTouch(false);
                    wave.setWavePoint(0.3575f,0,1);
                    wave.setWavePoint(1.4875f,0,2);
                    wave.setWavePoint(-0.2875f,0,3);
                    wave.setWavePoint(-0.2875f,0,4);
                    wave.invalidate();
                    vibrator.cancel();

                    released = true;
                    if (pressed) {
                        long tStart = System.currentTimeMillis();
                        touches.add(tStart - pressTime);
                        pressed = false;
                    }
                    releaseTime = System.currentTimeMillis();
                    break;
            }

            // Consuming the event is what keeps the up and cancel events coming after the down
            // event.
            return true;
        } else {
            // While recording is off, events fall through to the default handling and nothing is
            // recorded.
            return super.onTouchEvent(event);
        }
    }

    /** Whether touches are recorded (the enabled flag). */
    public boolean getRecording() {
        return enabled;
    }

    public void setRecording(boolean recording) {
        enabled = recording;
    }

    /** Flattens the wave and forgets the recorded touches. */
    public void resetWaveForm() {
        touches.clear();
        // Clearing both flags keeps the next press from recording a pause measured against an old
        // releaseTime.
        pressed = false;
        released = false;
        if (wave != null) {
            // The indexes 1 to 4 are the same wave points the touch handler moves.
            for (int i = 1; i <= 4; i++) {
                wave.setWavePoint(0, 0, i);
            }
            wave.invalidate();
        }
    }

    public void setProgress(ProgressView progress) {
        this.progressView = progress;
    }
    public void setVibrator(Vibrator autoVibrator) {
        vibrator = autoVibrator;
    }
    public void setWave(WaveView wave) {
        this.wave = wave;
    }
}
