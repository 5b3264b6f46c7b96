package app.dao;

/**
 * Parameters are serial then nserial, and deleteMicrophone binds them in that order.
 */
public final class DeleteBySerialNserial extends j1.x_2 {
    public DeleteBySerialNserial(j1.t_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM microphone WHERE `serial` = ? AND `nserial` = ?";
    }
}
