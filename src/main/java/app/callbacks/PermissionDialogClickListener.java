/*
 * Holds the values of a pending login until a dialog button is clicked, then hands them unchanged
 * to the fragment's o0. The clicked button index is ignored, so every button leads to the same
 * call.
 */
package app.callbacks;

import android.content.DialogInterface;

import df.Intrinsics;

import java.util.Date;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final String userId;
    public final d4.k_2.b_2 permissions;
    public final String accessToken;
    public final Date issuedAt;
    public final Date expiresAt;
    public final d4.k_2 owner;

    public PermissionDialogClickListener(d4.k_2 owner, String userId, d4.k_2.b_2 permissions, String accessToken, Date issuedAt, Date expiresAt) {
        this.owner = owner;
        this.userId = userId;
        this.permissions = permissions;
        this.accessToken = accessToken;
        this.issuedAt = issuedAt;
        this.expiresAt = expiresAt;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        d4.k_2 fragment = this.owner;
        String userId = this.userId;
        d4.k_2.b_2 permissionSet = this.permissions;
        String accessToken = this.accessToken;
        Date issuedAt = this.issuedAt;
        Date expires = this.expiresAt;
        int i2 = d4.k_2.O0;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(userId, "$userId");
        Intrinsics.checkNotNullParameter(permissionSet, "$permissions");
        // issuedAt and expires are not checked and may reach o0 as null, while the other four
        // values must be non-null.
        Intrinsics.checkNotNullParameter(accessToken, "$accessToken");
        fragment.o0(userId, permissionSet, accessToken, issuedAt, expires);
    }
}
