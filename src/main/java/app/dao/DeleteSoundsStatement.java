package app.dao;

public final class DeleteSoundsStatement extends j1.x_2 {
    public DeleteSoundsStatement(final j1.t_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // There are no placeholders, so callers bind nothing before executing.
        final String query = "DELETE FROM alert WHERE type = 'SOUND'";
        return query;
    }
};
