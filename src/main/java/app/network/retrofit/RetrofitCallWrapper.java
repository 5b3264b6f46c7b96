package app.network.retrofit;

import retrofit2.Call;

/**
 * The callback Retrofit's executor call wraps around a call: owner is the call reported to the
 * user's callback, so the failure is delivered on the callback executor for that call.
 */
public final class RetrofitCallWrapper<T> {
    public final Call<T> owner;

    public RetrofitCallWrapper(Call<T> owner) {
        this.owner = owner;
    }
}
