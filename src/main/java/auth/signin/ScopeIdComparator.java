/*
 * Orders Scope objects by their URI strings, using String.compareTo. The single shared INSTANCE
 * can be reused, because the comparator keeps no state.
 */
package auth.signin;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeIdComparator implements Comparator<Scope> {
    public static final ScopeIdComparator INSTANCE = new ScopeIdComparator();

    @Override
    public final int compare(Scope scope, Scope t1) {
        Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
        return scope.getScopeUri().compareTo(t1.getScopeUri());
    }
}
