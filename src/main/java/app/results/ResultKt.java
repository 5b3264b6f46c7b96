package app.results;

import app.channel.ResultChannel;
import app.coroutines.DispatcherHolder;

/** Factories for the result channel and the dispatcher holder used by the hand-built repositories. */
public final class ResultKt {
    private static final DispatcherHolder DISPATCHERS = new DispatcherHolder();

    private ResultKt() {
    }

    public static ResultChannel createResultChannel() {
        return new ResultChannel();
    }

    public static DispatcherHolder getDispatcherHolder() {
        return DISPATCHERS;
    }
}
