package d7;

import com.google.android.datatransport.TransportScheduleCallback;

/** datatransport's TransportScheduleCallback under its short name: onSchedule is c. */
public interface h_2 extends TransportScheduleCallback {
    void c(Exception error);

    @Override
    default void onSchedule(Exception error) {
        c(error);
    }
}
