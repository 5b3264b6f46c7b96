/*
 * Decides whether a piece of work is held back by any of seven constraint controllers, all built
 * from the same application context and executor. replaceTrackedWork detaches each controller's
 * listener, gives every controller the new work collection, and then attaches this tracker as the
 * listener. isConstrained walks the controllers in array order. reset empties their work sets and
 * removes them from their change tracker. All three methods hold the same lock, so none of them
 * runs while another is part-way through.
 */
package work.constraints;

import android.content.Context;

import java.util.Collection;

public final class WorkConstraintsTracker implements e2.c_2.a_2 {
    public static final int INITIAL_STATE = 0;
    /**
     * Fixed at construction, and each method walks the controllers in this array order.
     */
    public final e2.c_2<?>[] constraintControllers;
    public final Object lock;
    public final d2.c_2 tracker;

    static {
        y1.l_2.e("WorkConstraintsTracker");
    }

    public WorkConstraintsTracker(Context context, k2.a_2 taskExecutor, d2.c_2 constraintTracker) {
        this.tracker = constraintTracker;
        // The application context is used, so the controllers do not keep the caller's Context.
        Context applicationContext = context.getApplicationContext();

        e2.a_2 batteryChargingController = new e2.a_2(applicationContext, taskExecutor);
        e2.b_2 batteryNotLowController = new e2.b_2(applicationContext, taskExecutor);

        e2.h_2 storageNotLowController = new e2.h_2(applicationContext, taskExecutor);
        e2.d_2 networkConnectedController = new e2.d_2(applicationContext, taskExecutor);
        e2.g_2 networkNotRoamingController = new e2.g_2(applicationContext, taskExecutor);
        e2.f_2 networkUnmeteredController = new e2.f_2(applicationContext, taskExecutor);

        e2.e networkMeteredController = new e2.e(applicationContext, taskExecutor);

        this.constraintControllers = new e2.c_2[]{batteryChargingController, batteryNotLowController, storageNotLowController, networkConnectedController, networkNotRoamingController, networkUnmeteredController, networkMeteredController};

        this.lock = new Object();
    }

    // Returns false as soon as one controller constrains the given work, true otherwise.
    public final boolean isConstrained(String str) {
        // A controller counts as constraining only when its current value b is non-null, c(b) is
        // true and its work set a contains the id. A null b never blocks the work.
        boolean isEnabled;
        synchronized (this.lock) {
            for (e2.c_2<?> constraintController : this.constraintControllers) {
                Object obj = constraintController.b;
                isEnabled = true;
                if (obj != null && constraintController.c(obj) && constraintController.a.contains(str)) {
                    y1.l_2 logInstance = y1.l_2.c();
                    String.format("Work %s constrained by %s", str, constraintController.getClass().getSimpleName());
                    logInstance.a();
                } else {
                    isEnabled = false;
                }
                if (isEnabled) {
                    return false;
                }
            }
            return true;
        }
    }

    public final void replaceTrackedWork(Collection collection) {
        synchronized (this.lock) {
            for (e2.c_2<?> constraintController : this.constraintControllers) {
                // The first pass sets d to null and calls e on each attached controller before any
                // work set changes.
                if (constraintController.d != null) {
                    constraintController.d = null;
                    constraintController.e(null, constraintController.b);
                }
            }
            for (e2.c_2<?> constraintController2 : this.constraintControllers) {
                // The second pass loads the new collection into every controller.
                constraintController2.d(collection);
            }
            for (e2.c_2<?> constraintController3 : this.constraintControllers) {
                // The third pass attaches this tracker only where it is not already d, and calls e
                // with the controller's current value b.
                if (constraintController3.d != this) {
                    constraintController3.d = this;
                    constraintController3.e(this, constraintController3.b);
                }
            }
        }
    }

    public final void reset() {
        synchronized (this.lock) {
            for (e2.c_2<?> constraintController : this.constraintControllers) {
                // Controllers with empty work sets are skipped, so a second reset in a row does
                // nothing.
                if (!constraintController.a.isEmpty()) {
                    constraintController.a.clear();
                    f2.d_2 workConstraintsChangeTracker = constraintController.c;
                    synchronized (workConstraintsChangeTracker.c) {
                        // Under the change tracker's own lock the controller is removed from d.
                        // d() runs only when that removal succeeds and leaves the set empty.
                        if (workConstraintsChangeTracker.d.remove(constraintController) && workConstraintsChangeTracker.d.isEmpty()) {
                            workConstraintsChangeTracker.d();
                        }
                    }
                }
            }
        }
    }
}
