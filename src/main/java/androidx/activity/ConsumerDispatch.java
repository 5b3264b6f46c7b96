package androidx.activity;

import android.content.res.Configuration;

import androidx.fragment.app.d0_2;

/**
 * Opcode 0 casts target to OnBackPressedDispatcher and ignores the accepted value. Every other
 * opcode casts target to d0_2 and the accepted value to Configuration.
 */
final public class ConsumerDispatch implements l0.a_2 {
    final public Object target;
    final public int opcode;

    /**
    * Create a Consumer that executes an action with a single parameter.
    *
    * @param opcode Selects the action executed when accept() is called.
    * @param target The object the action works on; its type depends on opcode.
    */
    public ConsumerDispatch(int opcode, Object target) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override public final void accept(Object object) {
        switch (opcode) {
        case 0:
        {
            final OnBackPressedDispatcher OnBackPressedDispatcher = (OnBackPressedDispatcher) target;

            // Calls c() only when i0.a_2.b() returns true. Otherwise accept does nothing.
            if (i0.a_2.b()) {
                OnBackPressedDispatcher.hasEnabledCallbacks();
            }

        }
        break;

        default:
        {
            final d0_2 manager = (d0_2) target;

            if (manager.K()) {
                manager.h(false, (Configuration) object);
            }
        
        }
        break;
        }
    }
}
