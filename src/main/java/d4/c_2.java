package d4;

import android.os.Bundle;
import android.os.Parcel;

import com.facebook.FacebookException;
import com.facebook.login.LoginClient;
import com.facebook.login.NativeAppLoginMethodHandler;

/**
 * com.facebook.login.NativeAppLoginMethodHandler as its success task (DelayedTask kind 0) calls
 * it: i = processCodeExchange, o = the outcome (handleResultOk, or handleResultError with the
 * exception's message).
 */
public abstract class c_2 extends NativeAppLoginMethodHandler {
    public c_2(LoginClient loginClient) {
        super(loginClient);
    }

    public c_2(Parcel source) {
        super(source);
    }

    /** Exchanges the code in values; a FacebookException comes out as e3.t_2. */
    public Bundle i(Bundle values, t_2.d_2 request) {
        try {
            return processCodeExchange(request.request, values);
        } catch (e3.t_2 e) {
            throw e;
        } catch (FacebookException e) {
            throw new e3.t_2(e);
        }
    }

    public void o(t_2.d_2 request, Bundle values, e3.t_2 error) {
        if (error == null) {
            handleResultOk(request.request, values);
        } else {
            handleResultError(request.request, null, error.getMessage(), null);
        }
    }
}
