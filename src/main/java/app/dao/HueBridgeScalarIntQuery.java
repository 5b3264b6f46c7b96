/*
 * Runs a caller-supplied query for HueBridgeDao2.queryBridgeInt and returns the first column of
 * the first row as an Integer.
 */
package app.dao;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.concurrent.Callable;
import androidx.room.util.DBUtil;

public final class HueBridgeScalarIntQuery implements Callable<Integer> {
   public final HueBridgeDao2 dao;
   public final SupportSQLiteQuery query;

   public HueBridgeScalarIntQuery(HueBridgeDao2 dao, SupportSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Integer call() {
      Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);

      Integer result;
      try {
         // Null covers both an empty result and a NULL value: no rows gives null, while a first
         // cell holding 3 gives 3.
         if (cursor.moveToFirst() && !cursor.isNull(0)) {
            result = cursor.getInt(0);
         } else {
            result = null;
         }
      } finally {
         cursor.close();
      }

      return result;
   }
}
