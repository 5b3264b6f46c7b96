/*
 * Runs a caller-supplied query on the invitation DAO's database and converts each row with
 * invitationFromCursor, collecting the results into a list.
 */
package app.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;

import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class InvitationListQuery implements Callable {
  public final InvitationDaoImpl dao;

  public final SupportSQLiteQuery query;

  public InvitationListQuery(InvitationDaoImpl dao,
      SupportSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final Object call() {
    Cursor cursor = DBUtil.query(this.dao.__db, this.query, false, null);
    try {
      // Sized from getCount up front; moveToNext visits every row from the first, and no rows
      // yields an empty list, not null.
      ArrayList list = new ArrayList(cursor.getCount());
      while (cursor.moveToNext()) {
        list.add(InvitationDaoImpl.invitationFromCursor(this.dao, cursor));
      }
      return list;
    } finally {
      cursor.close();
    }
  }
}
