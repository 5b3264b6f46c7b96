/*
 * Runs a flash blink sequence on a worker thread for a FlashAlertActivity, then always hands
 * control back through stopFlashAlert. While it runs, the owner's flashEnabled is cleared. Before
 * every blink it checks the owner's cameraReleased flag, so the activity can cut the sequence
 * short.
 */
package app.alert.effects;

import logging.Logger2;

public final class BlinkRunnable implements Runnable {
    public final FlashAlertActivity owner;
    public final int count;
    public final long period;

    public BlinkRunnable(FlashAlertActivity owner, int count, long period) {
        this.owner = owner;
        this.count = count;
        this.period = period;
    }

    @Override
    public final void run() {
        FlashAlertActivity owner = this.owner;
        int count = this.count;
        long period = this.period;

        try {
            owner.flashEnabled = false;
            // The number of on/off cycles scales with the owner's flashMode. For example, count 3
            // with flashMode 2 gives 6 blinks. A zero or negative product skips the loop.
            int totalBlinks = count * owner.flashMode;

            for(int i = 0; i < totalBlinks; ++i) {
                if (owner.cameraReleased) {
                    break;
                }

                // Each blink is on for half the period and off for the other half
                owner.turnFlashOn();
                // Integer halving: a period of 501 ms sleeps 250 ms on and 250 ms off, so each
                // blink lasts 500 ms.
                Thread.sleep(period / (long) 2);
                owner.turnFlashOff();
                Thread.sleep(period / (long) 2);
            }

            // This is also reached after the cameraReleased break, so an early stop still
            // re-enables the flash.
            owner.flashEnabled = true;
        } catch (InterruptedException ex) {
            Logger2.logError(FlashAlertActivity.TAG + "-blink", "Blink failed", ex);
            // Restores the interrupt flag so code higher up the thread can still see it.
            Thread.currentThread().interrupt();
        } catch (RuntimeException ex) {
            Logger2.logError(FlashAlertActivity.TAG + "-blink", "Blink failed", ex);
            Thread.currentThread().interrupt();
        } finally {
            // Runs on normal completion and on caught exceptions alike.
            owner.stopFlashAlert();
        }
    }
}
