package app.dao;

/**
 * Binds serial first, then email. A NULL in either deletes nothing.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class InvitationDeleteBySerialAndEmail extends j1.x_2 {
    public InvitationDeleteBySerialAndEmail(final j1.t_2 __db) {
        super(__db);
    }

    @Override
    public final String b() {
        final String _query = "DELETE FROM invitation WHERE `serial` = ? AND `email`= ?";
        return _query;
    }
}
