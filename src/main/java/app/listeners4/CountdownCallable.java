/*
 * Runs a wrapped Callable, stores its result in the owning VideoDialogBinding's value field and
 * then counts down that binding's latch, so a thread waiting on the latch can read the value. The
 * latch is released whether the call returns or throws, and call itself returns null.
 */
package app.listeners4;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import kotlin.jvm.internal.Intrinsics;

public final class CountdownCallable implements Callable {
    public final Callable callable;
    public final VideoDialogBinding owner;

    public CountdownCallable(VideoDialogBinding videoDialogBinding, Callable valueCallable) {
        this.owner = videoDialogBinding;
        this.callable = valueCallable;
    }


    @Override
    public final Object call() throws Exception {
        VideoDialogBinding videoDialogBinding = this.owner;
        Callable callable = this.callable;
        Intrinsics.checkNotNullParameter(videoDialogBinding, "this$0");
        Intrinsics.checkNotNullParameter(callable, "$callable");
        try {
            // The value is written before countDown, so a thread released by the latch sees it.
            videoDialogBinding.value = callable.call();
            CountDownLatch countDownLatch = (CountDownLatch) videoDialogBinding.latch;
            if (countDownLatch != null) {
                countDownLatch.countDown();
            }
        } catch (Throwable th) {
            // The latch is released on failure too, so a waiter cannot block forever; the
            // exception is then rethrown unchanged.
            CountDownLatch countDownLatch2 = (CountDownLatch) videoDialogBinding.latch;
            if (countDownLatch2 != null) {
                countDownLatch2.countDown();
            }
            throw th;
        }
        return null;
    }
}
