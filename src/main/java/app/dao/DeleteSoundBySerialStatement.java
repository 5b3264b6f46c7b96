package app.dao;

public final class DeleteSoundBySerialStatement extends j1.x_2 {
    public DeleteSoundBySerialStatement(final j1.t_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // serial binds at index 1. Rows with that serial but another type stay.
        final String query = "DELETE FROM alert WHERE `serial` = ? AND type = 'SOUND'";
        return query;
    }
};
