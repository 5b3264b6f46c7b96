/*
 * Exposes a zero int constant on an AccountAccessor.Stub subclass.
 */
package app.gms.parcel;

public final class Constants extends AccountAccessor.Stub {
    public static final int ZERO;

    static {
        ZERO = 0;
    }
}
