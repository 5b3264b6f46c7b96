/*
 * Builds a record request for an alert's serial, or cancel_record when delete is true, naming the
 * alert's first microphone and its sound, as in serial@record|microphone:nserial,alert:name.
 */
package app.request;

import com.lanritia.visualfy.models.Alert;
import com.lanritia.visualfy.models.Sound;

import app.listeners3.StateListener;
import app.util.AppUtils;

public final class RecordRequest extends RequestTask {

    public RecordRequest(Alert<Sound> alert, boolean delete, StateListener callback) {
        super(alert.getSerial(), delete ? "cancel_record" : "record", new String[]{AppUtils.newBuilder("microphone:").append(alert.getFirstMicrophone().getNserial()).toString(), AppUtils.newBuilder("alert:").append(alert.getSound().getName()).toString()}, callback);
    }
}
