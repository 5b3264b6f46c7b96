/*
 * Callable that hands one user to the user DAO's updateAdapter inside a database transaction and
 * returns Unit, so it can be run by a coroutine or an executor.
 */
package app.dao;

import com.lanritia.visualfy.models.User;

import java.util.concurrent.Callable;
import kotlin.Unit;

public final class DeleteUserTask implements Callable<Unit> {
    public final UserDaoImpl userDao;
    public final User user;

    public DeleteUserTask(UserDaoImpl userDao, User user) {
        this.userDao = userDao;
        this.user = user;
    }

    @Override
    public final Unit call() {
        this.userDao.database.beginTransaction();
        try {
            this.userDao.updateAdapter.handle(this.user);
            // The transaction is marked successful only after handle returns; if handle throws,
            // endTransaction in the finally block rolls the change back.
            this.userDao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.userDao.database.endTransaction();
        }
    }
}
