/*
 * Sends one command over the event bus and waits for its reply or a timeout. run registers the
 * task, posts it, and schedules a timeout runnable on the task's own handler thread; a matching
 * BridgeResponse cancels that timeout, quits the thread, passes the reply to the listener and
 * unregisters. Each constructor starts a new handler thread.
 */
package app.request;

import android.os.Handler;
import android.os.HandlerThread;

import app.dispatch.DispatchRunnable;
import app.dss.BridgeResponse;
import app.hue.alert.ExtensionHelper;
import app.listeners3.ExtendedStateListener;
import app.listeners3.StateListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RequestTask implements Runnable {

    /**
     * Delay used when delayMs is not positive: 500 ms in a test environment, 5000 ms otherwise.
     */
    public static final int TIMEOUT_MS = ExtensionHelper.isTestEnvironment() ? 500 : 5000;

    public String serial;
    public String event;
    public StateListener listener;

    public Handler handler;
    public HandlerThread thread = null;
    /**
     * -1 means unset, so run falls back to TIMEOUT_MS.
     */
    public int delayMs = -1;

    public String[] params;

    public RequestTask(String serial, String event, StateListener listener) {
        setup(serial, event, listener);
        params = new String[0];
    }

    public RequestTask(String serial, String event, int delayMs, ExtendedStateListener listener) {
        setup(serial, event, listener);
        this.params = new String[0];
        this.delayMs = delayMs;
    }

    public RequestTask(String serial, String event, String[] params, StateListener listener) {
        setup(serial, event, listener);
        this.params = params;
    }

    public final void setup(String serial, String event, StateListener callback) {
        this.serial = serial;
        this.event = event;
        this.listener = callback;

        thread = new HandlerThread("HandlerThread");
        thread.start();

        handler = new Handler(thread.getLooper());
    }

    @Subscribe
    public void dssResponse(BridgeResponse response) {
        // A reply matches on its event exactly, or when this task's event begins with the reply's
        // event followed by a bar.
        if (event.equals(response.event) || event.startsWith(response.event + "|")) {

            handler.removeCallbacksAndMessages(null);
            thread.quit();

            // codes from 400 upwards are errors
            if (response.code < 400) {
                listener.onEvent(response);
            } else {
                // Example: code 404 reaches onIndexChanged(404), while 200 goes to onEvent.
                listener.onIndexChanged(response.code);
            }

            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final void run() {
        // Registered before the command goes out: a reply on the local link can arrive before post returns.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(this);
        handler.postDelayed(new DispatchRunnable(8, this), this.delayMs <= 0 ? TIMEOUT_MS : this.delayMs);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(this.serial + "@" + this.event);
        // Example: serial s, event record and params a, b give s@record|a,b; with no params the
        // result is just s@record.
        if (params.length > 0) {
            sb.append("|");
            for (int i = 0; i < params.length - 1; i++) {
                sb.append(params[i]);
                sb.append(",");
            }
            sb.append(params[params.length - 1]);
        }
        return sb.toString();
    }
}
