/*
 * One adapter backs five unrelated callback interfaces by holding two untyped objects. Each
 * interface method casts first and second to the types it expects. An instance therefore works
 * only through the interface whose types it was built with, and any other call fails with a
 * ClassCastException.
 */
package app.callbacks;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.main.ResetDatabaseAction;

import com.lanritia.visualfy.models.Alert;
import com.lanritia.visualfy.models.Sound;
import com.lanritia.visualfy.ui.MainViewModel;
import com.lanritia.visualfy.ui.customviews.ColoredAlertIcon;

import df.Intrinsics;

import java.util.Objects;

public final class CallbackAdapter implements app.hue.alert.Optional.Consumer, f9.f_2, p7.b_2.a_2, d7.h_2, f9.a_2 {
    public final Object first;
    public final Object second;

    public CallbackAdapter(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void apply(Object obj) {
        // Draws the received alert's sound image into the secondary view in that alert's colour,
        // then recolours the icon from the captured alert.
        ColoredAlertIcon coloredAlertIcon = (ColoredAlertIcon) this.first;
        Alert alert = (Alert) this.second;
        Alert alert2 = (Alert) obj;
        int i = ColoredAlertIcon.DEFAULT_COLOR;
        Objects.requireNonNull(coloredAlertIcon);
        ( (Sound) alert2.getSound()).setAlertImageDrawable(coloredAlertIcon.getContext(), (AppCompatImageView) coloredAlertIcon.binding.secondaryView, alert2.getColor(), Boolean.TRUE);
        // The colour must be bare hex digits with no leading #. For "FF0000", decoding "0xFF0000"
        // gives 16711680, and subtracting 16777216 gives -65536, which is 0xFFFF0000. The value is
        // stored in the color field and passed to setColor.
        String color = alert.getColor();
        // Parses the RRGGBB hex value and turns it into an opaque ARGB colour
        coloredAlertIcon.setColor(coloredAlertIcon.color = Integer.decode("0x" + color).intValue() - 16777216);
    }

    @Override
    public final Object b() {
        n7.i_2 apiHolder = (n7.i_2) this.first;
        com.google.android.datatransport.runtime.TransportContext fetchRequest = (com.google.android.datatransport.runtime.TransportContext) this.second;
        // Delegates to l on the holder's c field with the transport context and returns its result
        // unchanged.
        return apiHolder.c.l(fetchRequest);
    }

    @Override
    public final void c(Exception e) {
        f9.j_2 taskCompletionSource = (f9.j_2) this.first;
        crashlytics.ReportWithSessionId qbResult = (crashlytics.ReportWithSessionId) this.second;
        // A non-null exception fails the task source, and a null one completes it with the
        // captured result.
        if (e != null) {
            taskCompletionSource.c(e);
        } else {
            taskCompletionSource.d(qbResult);
        }
    }

    @Override
    public final void d(Object obj) {
        MainViewModel onLogoutClick = (MainViewModel) this.first;
        kotlin.jvm.functions.Function0 logOut = (kotlin.jvm.functions.Function0) this.second;
        String token = (String) obj;
        Intrinsics.checkNotNullParameter(onLogoutClick, "this$0");
        Intrinsics.checkNotNullParameter(logOut, "$completion");
        // With a null token the logout call is skipped, so logOut is never handed on and never
        // runs from here.
        if (token != null) {
            onLogoutClick.userRepository.logout(token, new ResetDatabaseAction(onLogoutClick, logOut));
        }
    }

    @Override
    public final Object j(com.google.android.gms.tasks.Task task) {
        oc.z_2 taskStore = (oc.z_2) this.first;
        String taskId = (String) this.second;
        // Removes the id's entry while holding the store's monitor, then returns the same task so
        // the chain continues with its result.
        synchronized (taskStore) {
            taskStore.b.remove(taskId);
        }
        return task;
    }
}
