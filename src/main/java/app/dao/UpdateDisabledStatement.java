package app.dao;

public final class UpdateDisabledStatement extends j1.x_2 {
    public UpdateDisabledStatement(final j1.t_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Binding order is isDisabled at index 1 and id at index 2.
        final String query = "UPDATE alert SET `isDisabled` = ? WHERE `id` = ?";
        return query;
    }
};
