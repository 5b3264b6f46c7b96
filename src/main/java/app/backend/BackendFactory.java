/*
 * Builds a new n7.c_2 on each get call from the current values of the context, o7.d_2 and n7.d_2
 * providers.
 */
package app.backend;

import android.content.Context;

import n7.c_2;

public final class BackendFactory implements j7.b_2 {
    public final re.a_2<Context> contextProvider;
    public final re.a_2<o7.d_2> clockProvider;
    public final re.a_2<n7.d_2> uploaderProvider;
    public final re.a_2<q7.a_2> guardProvider;

    public BackendFactory(re.a_2<Context> contextProvider, re.a_2<o7.d_2> clockProvider, UploaderProvider uploaderProvider) {
        // The fourth provider is not a parameter; it is fixed to the static q7.c_2.a_2.a.
        q7.c_2 guardProvider = q7.c_2.a_2.a;
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
        this.uploaderProvider = uploaderProvider;
        this.guardProvider = guardProvider;
    }

    @Override
    public Object get() {
        // Providers are read again on every call rather than cached at construction.
        Context applicationContext = this.contextProvider.get();
        o7.d_2 eventClock = this.clockProvider.get();
        n7.d_2 uptimeClock = this.uploaderProvider.get();
        q7.a_2 guard = this.guardProvider.get();
        return new c_2(applicationContext, eventClock, uptimeClock);
    }
}
