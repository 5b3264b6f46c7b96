package app.dao;

import com.lanritia.visualfy.models.User;

import java.util.concurrent.Callable;

/**
 * Passes the user to userDao.updateAdapter.e. database.k() runs even when that throws, and
 * database.o() runs only when it returns.
 */
public final class DeleteUserTask implements Callable<se.k_2> {
    public final UserDao2 userDao;
    public final User user;

    public DeleteUserTask(UserDao2 userDao, User user) {
        this.userDao = userDao;
        this.user = user;
    }

    @Override
    public final se.k_2 call() {
        this.userDao.database.c();
        try {
            this.userDao.updateAdapter.e(this.user);
            this.userDao.database.o();
            return se.k_2.a;
        } finally {
            this.userDao.database.k();
        }
    }
}
