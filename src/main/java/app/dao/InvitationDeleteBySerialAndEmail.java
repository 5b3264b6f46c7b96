/*
 * A shared DELETE that removes invitations matching both a serial and an email. deleteInvitation
 * binds those two values as parameters 1 and 2.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class InvitationDeleteBySerialAndEmail extends SharedSQLiteStatement {
    public InvitationDeleteBySerialAndEmail(final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        final String _query = "DELETE FROM invitation WHERE `serial` = ? AND `email`= ?";
        return _query;
    }
}
