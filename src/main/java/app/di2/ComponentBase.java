package app.di2;

import com.lanritia.visualfy.VisualfyApplication;
import com.lanritia.visualfy.services.AlarmClockNotificationManager;
import com.lanritia.visualfy.services.CallReceiver;
import com.lanritia.visualfy.services.GeofenceTransitionsBroadcastReceiver;
import com.lanritia.visualfy.services.TimerAlarmManager;
import com.lanritia.visualfy.services.TimerHueReceiver;
import com.lanritia.visualfy.services.TimerNotificationManager;

import java.util.Set;

import app.injected.AlarmClockNotificationInjector;
import app.injected.CallReceiverInjector;
import app.injected.GeofenceReceiverInjector;
import app.injected.TimerAlarmManagerInjector;
import app.injected.TimerHueReceiverInjector;
import app.injected.TimerNotificationInjector;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Hilt-generated base of the singleton component (AppComponent). It gathers the application's and
 * the receivers' injectors and the entry points through which Hilt's managers reach the child
 * components: the retained component of each activity (and through it the activity and view
 * model components), the service component, and the fragment context flag.
 */
public abstract class ComponentBase implements SingletonComponent, GeneratedComponent,
        ApplicationInjector, CallReceiverInjector, GeofenceReceiverInjector,
        AlarmClockNotificationInjector, TimerAlarmManagerInjector, TimerNotificationInjector,
        TimerHueReceiverInjector,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    public abstract void inject(VisualfyApplication application);

    @Override
    public final void injectApplication(VisualfyApplication application) {
        inject(application);
    }

    /** Flags that switch off Hilt's fragment getContext() fix; none are bound, so the set is empty. */
    public abstract Set<Boolean> getDisabledFlags();

    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        return getDisabledFlags();
    }

    /** Builder of the service component; the one service component serves every service. */
    public abstract SubcomponentBuilder serviceComponentBuilder();

    /** Builder of the component that receivers are injected from (the same service component). */
    public abstract SubcomponentBuilder receiverComponentBuilder();

    /** Each call builds a new retained component, one per activity (kept across rotations by Hilt). */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponent build() {
                return new ActivityRetainedComponentImpl((AppComponent) ComponentBase.this);
            }
        };
    }
}
