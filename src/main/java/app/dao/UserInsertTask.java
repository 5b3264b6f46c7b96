/*
 * Inserts one User through the DAO's insertion adapter inside an explicit database transaction,
 * returning Unit.INSTANCE as the Callable's result.
 */
package app.dao;

import com.lanritia.visualfy.models.User;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UserInsertTask implements Callable {
   public final UserDaoImpl dao;
   public final User user;

   public UserInsertTask(UserDaoImpl dao, User user) {
      this.dao = dao;
      this.user = user;
   }

   @Override
   public Object call() {
      this.dao.database.beginTransaction();

      try {
          this.dao.insertionAdapter.insert(user);
          // Marking success before endTransaction commits the insert. If insert throws, this step
          // is skipped and endTransaction rolls back.
          this.dao.database.setTransactionSuccessful();
          return Unit.INSTANCE;
      } finally {
          this.dao.database.endTransaction();
      }
   }
}
