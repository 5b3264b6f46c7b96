/*
 * Orders Scope objects alphabetically by their URI strings, using String.compareTo.
 */
package auth.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator<Scope> {
    @Override
    public final int compare(Scope scope, Scope t1) {
        return scope.getScopeUri().compareTo(t1.getScopeUri());
    }
}
