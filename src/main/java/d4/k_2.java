/*
 * Subclasses the SDK's device login dialog and opens its private state and behavior through
 * reflection on DeviceAuthDialog.class, so the dialog can be driven and inspected from outside.
 * Members that run dialog code either call an accessible SDK method directly or go through call,
 * and then run refresh, which rebuilds the K0, N0 and y0 mirrors from the private fields. The
 * mirrors change only when refresh runs (and y0 also in onCreateDialog), so state the dialog
 * changes on its own shows up only after the next refresh. The nested b_2 and c_2 build or read
 * the SDK's private nested types through nested.
 */
package d4;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.LoginClient;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * com.facebook.login.DeviceAuthDialog as its merged listeners (AuthResultCallback,
 * PermissionDialogClickListener, DialogClickListener kind 0) use it. The SDK keeps these members
 * private, so they are reached by reflection on this dialog: H0 = completed, K0 =
 * currentRequestState, N0 = request, y0 = the dialog; v0 = schedulePoll, x0 = startLogin, r0 =
 * onCancel, s0 = onError, t0 = onSuccess, q0 = initializeContentView, o0 = completeLogin.
 * K0, N0 and y0 are refreshed from the dialog whenever one of these members runs.
 */
public class k_2 extends DeviceAuthDialog {
    /** Read at class init by the merged listeners; no value of its own. */
    public static final int O0 = 0;

    /**
     * Same object the dialog's completed field held at construction, so reads and writes through
     * it act on that flag without any refresh.
     */
    public final AtomicBoolean H0;
    /**
     * A new wrapper on every refresh, or null when the dialog has no current request state.
     */
    public c_2 K0;
    public t_2.d_2 N0;
    /**
     * Null until the dialog exists, since it comes from getDialog() except in onCreateDialog.
     */
    public Dialog y0;

    public k_2() {
        super();
        // Read after super() so the superclass field initializers have already run; a reflection
        // failure here fails construction with IllegalStateException.
        H0 = (AtomicBoolean) read("completed");
    }

    private Object read(String name) {
        try {
            // Looked up on DeviceAuthDialog.class, not getClass(), because getDeclaredField does
            // not see private fields declared in a superclass.
            Field field = DeviceAuthDialog.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("DeviceAuthDialog." + name, e);
        }
    }

    private Object call(String name, Class<?>[] types, Object... args) {
        try {
            // The types must match the declared signature exactly, boxed versus primitive
            // included, or NoSuchMethodException is wrapped below.
            Method method = DeviceAuthDialog.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            Object result = method.invoke(this, args);
            // Runs only after a normal return, so a failed call leaves K0, N0 and y0 as they were.
            refresh();
            return result;
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            // Unchecked exceptions from the SDK method pass through unwrapped; checked exceptions
            // and errors are wrapped with the member name.
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            throw new IllegalStateException("DeviceAuthDialog." + name, cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("DeviceAuthDialog." + name, e);
        }
    }

    /** Copies the dialog's current request state, request and dialog into K0, N0 and y0. */
    public final void refresh() {
        Object state = read("currentRequestState");
        // The user code is copied when c_2 is built, so later changes to the state are seen only
        // after the next refresh.
        K0 = state == null ? null : new c_2(state);
        LoginClient.Request request = (LoginClient.Request) read("request");
        N0 = request == null ? null : new t_2.d_2(request);
        y0 = getDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        refresh();
        // Replaces what refresh read, since the fragment may not yet return the dialog being built
        // here through getDialog().
        y0 = dialog;
        return dialog;
    }

    @Override
    public void startLogin(LoginClient.Request request) {
        super.startLogin(request);
        refresh();
    }

    public final void v0() {
        call("schedulePoll", new Class<?>[0]);
    }

    public final void x0(t_2.d_2 request) {
        // Goes through the overridden startLogin, so refresh runs after the login starts.
        startLogin(request.request);
    }

    public final void r0() {
        onCancel();
        refresh();
    }

    public final void s0(e3.t_2 error) {
        onError(error);
        refresh();
    }

    public final void t0(String accessToken, long expiresIn, long dataAccessExpirationTime) {
        // The third declared parameter is a boxed Long, so the long argument is autoboxed into the
        // varargs array; 3600 becomes Long.valueOf(3600).
        call("onSuccess", new Class<?>[]{String.class, long.class, Long.class}, accessToken, expiresIn,
                dataAccessExpirationTime);
    }

    public final View q0(boolean isSmartLogin) {
        View view = initializeContentView(isSmartLogin);
        refresh();
        return view;
    }

    public final void o0(String userId, b_2 permissions, String accessToken, Date expirationTime,
            Date dataAccessExpirationTime) {
        // Matches the private nested parameter type through b_2.TYPE and passes the reflected
        // instance in lists, not the b_2 wrapper.
        call("completeLogin", new Class<?>[]{String.class, b_2.TYPE, String.class, Date.class, Date.class}, userId,
                permissions.lists, accessToken, expirationTime, dataAccessExpirationTime);
    }

    /** DeviceAuthDialog.PermissionsLists (granted, declined, expired). */
    public static final class b_2 {
        /**
         * Resolved once when b_2 initializes; if the nested class is missing, that initialization
         * fails and b_2 stays unusable.
         */
        static final Class<?> TYPE = nested("PermissionsLists");
        final Object lists;

        public b_2(List<String> granted, List<String> declined, List<String> expired) {
            try {
                java.lang.reflect.Constructor<?> constructor = TYPE.getDeclaredConstructor(List.class, List.class, List.class);
                constructor.setAccessible(true);
                this.lists = constructor.newInstance(granted, declined, expired);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("DeviceAuthDialog.PermissionsLists", e);
            }
        }
    }

    /** DeviceAuthDialog.RequestState as read here: p = userCode. */
    public static final class c_2 {
        public final String p;

        c_2(Object state) {
            String userCode;
            try {
                Method getter = nested("RequestState").getDeclaredMethod("getUserCode");
                getter.setAccessible(true);
                userCode = (String) getter.invoke(state);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("DeviceAuthDialog.RequestState", e);
            }
            this.p = userCode;
        }
    }

    static Class<?> nested(String name) {
        try {
            // Nested classes are loaded by their binary name, with $ between the outer and inner
            // names.
            return Class.forName(DeviceAuthDialog.class.getName() + "$" + name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(name, e);
        }
    }
}
