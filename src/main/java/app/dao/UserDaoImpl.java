/*
 * Maps User objects to the 17-column user table and back. The three adapters share bindUser, so
 * their column order must stay the same. write() runs the one-statement updates and deletes. Each
 * read acquires its own RoomSQLiteQuery, and when there is no row it returns null, or 0 for
 * counts. Every public method returns the result of CoroutinesRoom.execute, which completes
 * through the continuation.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.SocialSource;
import com.lanritia.visualfy.models.User;

import db.migrations.StringListConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for the user table, in the pattern of the other generated DAOs: writes run between
 * beginTransaction and endTransaction, reads through DBUtil.query on a RoomSQLiteQuery released
 * in finally. The building, device, invitation and ticket lists of User are not columns; they
 * read back empty.
 */
public final class UserDaoImpl extends UserDao {
  /**
   * All the adapters, statements and queries below run against this database, and it also opens
   * and closes their transactions.
   */
  public final RoomDatabase database;

  /** INSERT OR IGNORE, used by saveUsers. */
  public final EntityInsertionAdapter<User> insertionAdapter;

  /** INSERT OR REPLACE, used by insertUser. */
  public final EntityInsertionAdapter<User> replaceAdapter;

  /**
   * Binds the 17 SET values and then the entity's id at index 18 for the WHERE clause.
   */
  public final EntityDeletionOrUpdateAdapter<User> updateAdapter;

  public UserDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // The column order here must match the indexes 1 to 17 in bindUser. OR IGNORE skips a row
        // that would break a constraint instead of failing.
        return "INSERT OR IGNORE INTO `user` (`id`,`email`,`firstName`,`lastName`,`nif`,`address`,`city`,`state`,`country`,`zipCode`,`vatAddress`,`phone`,`conditions`,`socialToken`,`totalUnreadNotification`,`socialSource`,`serialsWithId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, User entity) {
        bindUser(statement, entity);
      }
    };
    this.replaceAdapter = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes a conflicting row and writes this one in its place.
        return "INSERT OR REPLACE INTO `user` (`id`,`email`,`firstName`,`lastName`,`nif`,`address`,`city`,`state`,`country`,`zipCode`,`vatAddress`,`phone`,`conditions`,`socialToken`,`totalUnreadNotification`,`socialSource`,`serialsWithId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, User entity) {
        bindUser(statement, entity);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `user` SET `id` = ?,`email` = ?,`firstName` = ?,`lastName` = ?,`nif` = ?,`address` = ?,`city` = ?,`state` = ?,`country` = ?,`zipCode` = ?,`vatAddress` = ?,`phone` = ?,`conditions` = ?,`socialToken` = ?,`totalUnreadNotification` = ?,`socialSource` = ?,`serialsWithId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, User entity) {
        bindUser(statement, entity);
        // Index 18 gets the same id that SET already writes, so the update targets the row that
        // already has this entity's id.
        statement.bindString(18, entity.getId());
      }
    };
  }

  /**
   * A null field becomes SQL NULL through bindNull, so nullable User fields keep their null when
   * stored.
   */
  static void bindString(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  static void bindUser(SupportSQLiteStatement statement, User entity) {
    bindString(statement, 1, entity.getId());
    bindString(statement, 2, entity.getEmail());
    bindString(statement, 3, entity.getFirstName());
    bindString(statement, 4, entity.getLastName());
    bindString(statement, 5, entity.getNif());
    bindString(statement, 6, entity.getAddress());
    bindString(statement, 7, entity.getCity());
    bindString(statement, 8, entity.getState());
    bindString(statement, 9, entity.getCountry());
    bindString(statement, 10, entity.getZipCode());
    bindString(statement, 11, entity.getVatAddress());
    bindString(statement, 12, entity.getPhone());
    bindString(statement, 13, entity.getConditions());
    bindString(statement, 14, entity.getSocialToken());
    // This value is bound as a number, and getUser reads it back with getInt.
    statement.bindLong(15, entity.getTotalUnreadNotification());
    // The enum is stored by its name() and rebuilt with valueOf in getUser. A stored name with no
    // matching constant makes valueOf throw IllegalArgumentException.
    bindString(statement, 16, entity.getSocialSource() == null ? null : entity.getSocialSource().name());
    // The list is stored as one string column and rebuilt by StringListConverter.toList in
    // getUser. It is bound with bindString directly and never with bindNull.
    statement.bindString(17, StringListConverter.fromList(entity.getSerialsWithId()));
  }

  /** Runs a one-statement write in a transaction. */
  private Object write(final String sql, final Object[] args, Continuation<? super Unit> continuation) {
    // A new shared statement is built for each call, so concurrent writes never bind into the same
    // compiled statement.
    final SharedSQLiteStatement statement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return sql;
      }
    };
    // The true argument tells Room to run the callable as a write, on its transaction executor.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement stmt = statement.acquire();
        for (int i = 0; i < args.length; i++) {
          // Args may only be Integer or String. An Integer is bound with bindLong, and anything
          // else is cast to String. Indexes start at 1, so updateUserStatus(3) binds 3 at
          // parameter 1.
          if (args[i] instanceof Integer) {
            stmt.bindLong(i + 1, (Integer) args[i]);
          } else {
            bindString(stmt, i + 1, (String) args[i]);
          }
        }
        // Binding happens before the transaction opens, and only the execution runs inside it.
        database.beginTransaction();
        try {
          stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // The statement goes back to its owner even when executeUpdateDelete throws, because
          // this runs after endTransaction inside finally.
          statement.release(stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object saveUsers(final ArrayList<User> users, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          // The whole list goes through one adapter call, so all the rows commit together or none
          // do. Rows that hit a conflict are skipped by OR IGNORE.
          insertionAdapter.insert(users);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertUser(final User user, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          // With OR REPLACE, an existing row with a conflicting key is swapped for this user.
          replaceAdapter.insert(user);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateUserId(String userId, Continuation<? super Unit> continuation) {
    // The SQL has no WHERE clause, so the id of every row in the table is set to userId.
    return write("update user set id = ?", new Object[] {userId}, continuation);
  }

  @Override
  public Object updateUserStatus(int status, Continuation<? super Unit> continuation) {
    // The stored unread-notification count (the user table has no status column).
    return write("update user set totalUnreadNotification = ?", new Object[] {status}, continuation);
  }

  @Override
  public Object deleteUsers(Continuation<? super Unit> continuation) {
    // The args array is empty, so write binds nothing and deletes every row.
    return write("delete from user", new Object[0], continuation);
  }

  @Override
  public Object getUserId(Continuation<? super String> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select id from user", 0);
    // The false argument marks this as a read. The CancellationSignal lets Room cancel the running
    // query when the coroutine is cancelled.
    return CoroutinesRoom.execute(database, false, new CancellationSignal(), new Callable<String>() {
      @Override
      public String call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Only the first row is read. An empty table or a NULL id gives null.
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
        } finally {
          _cursor.close();
          // The pooled query is released in finally, so it is returned even when the cursor read
          // throws.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getUserCount(Continuation<? super Integer> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select count(*) from user", 0);
    return CoroutinesRoom.execute(database, false, new CancellationSignal(), new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // count(*) always yields one row, so for an empty table this reads that row's 0.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getTotalUnreadNotification(Continuation<? super Integer> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select totalUnreadNotification from user limit 1", 0);
    return CoroutinesRoom.execute(database, false, new CancellationSignal(), new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // An empty table also gives 0 here, so callers cannot tell it apart from a stored count
          // of 0.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getUser(Continuation<? super User> continuation) {
    // Only the first row is read, and if the table is empty the method returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from user limit 1;", 0);
    return CoroutinesRoom.execute(database, false, new CancellationSignal(), new Callable<User>() {
      @Override
      public User call() {
        final Cursor c = DBUtil.query(database, _statement, false, null);
        try {
          if (!c.moveToFirst()) {
            return null;
          }
          // This value is read once and then turned into either null or an enum constant.
          final String socialSource = text(c, "socialSource");
          // The arguments must follow the order of User's constructor. The four empty lists stand
          // in for the list fields, which have no columns.
          return new User(text(c, "id"), text(c, "email"), text(c, "firstName"), text(c, "lastName"),
              text(c, "nif"), text(c, "address"), text(c, "city"), text(c, "state"), text(c, "country"),
              text(c, "zipCode"), text(c, "vatAddress"), text(c, "phone"), text(c, "conditions"),
              text(c, "socialToken"), c.getInt(CursorUtil.getColumnIndexOrThrow(c, "totalUnreadNotification")),
              socialSource == null ? null : SocialSource.valueOf(socialSource),
              Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
              StringListConverter.toList(text(c, "serialsWithId")));
        } finally {
          c.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * getColumnIndexOrThrow throws IllegalArgumentException if the column is missing. A SQL NULL
   * comes back as null rather than as a string.
   */
  static String text(Cursor cursor, String column) {
    final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(index) ? null : cursor.getString(index);
  }
}
