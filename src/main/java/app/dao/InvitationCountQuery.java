/*
 * Runs a caller-supplied query on the invitation DAO's database and returns the first column of
 * the first row as an Integer.
 */
package app.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;

import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class InvitationCountQuery implements Callable {
  public final InvitationDaoImpl dao;

  public final SupportSQLiteQuery query;

  public InvitationCountQuery(InvitationDaoImpl dao,
      SupportSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final Object call() {
    Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
    try {
      // No rows, or NULL in that cell, gives null instead of 0; the cursor is closed either way.
      return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
    } finally {
      cursor.close();
    }
  }
}
