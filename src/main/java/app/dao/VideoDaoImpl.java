/*
 * Implements video data access on Room. Each method wraps its SQL work in a Callable and passes it
 * to CoroutinesRoom.execute, which runs it off the caller's thread and resumes the Continuation
 * with the result. Writes (delete, save, update) pass the transaction flag as true, and reads pass
 * false plus a CancellationSignal. The three adapters built in the constructor hold the INSERT,
 * DELETE and UPDATE statements. readVideo maps one cursor row to a Video when the column set is
 * not fixed. Fixed-SQL reads borrow pooled RoomSQLiteQuery statements and release them once the
 * cursor is done.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.lanritia.visualfy.models.Video;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class VideoDaoImpl extends VideoDao {
   /**
    * Shared by every callable created here; each one opens its own cursor on it.
    */
   public final RoomDatabase database;
   /**
    * Built once on the same database as the queries, so reads and writes go to one store.
    */
   public final VideoInsertAdapter insertAdapter;
   public final VideoDeleteAdapter deleteAdapter;
   public final VideoUpdateAdapter updateAdapter;

   public VideoDaoImpl(RoomDatabase __db) {
      this.database = __db;
      this.insertAdapter = new VideoInsertAdapter(__db);
      this.deleteAdapter = new VideoDeleteAdapter(__db);
      this.updateAdapter = new VideoUpdateAdapter(__db);
   }

   /**
    * Maps the current cursor row to a Video without moving the cursor. Columns are located with
    * getColumnIndex, which yields -1 when a column is absent, so a partial projection does not
    * throw. Missing text columns become null and a missing downloaded column becomes false. For
    * example, SELECT `key`, url FROM video gives a Video with only key and url set.
    */
   public static final Video readVideo(VideoDaoImpl $this, Cursor cursor) {
      int keyIndex = CursorUtil.getColumnIndex(cursor, "key");
      int updatedAtIndex = CursorUtil.getColumnIndex(cursor, "updatedAt");
      int descriptionIndex = CursorUtil.getColumnIndex(cursor, "description");
      int langIndex = CursorUtil.getColumnIndex(cursor, "lang");
      int urlIndex = CursorUtil.getColumnIndex(cursor, "url");
      int pathIndex = CursorUtil.getColumnIndex(cursor, "path");
      int filenameIndex = CursorUtil.getColumnIndex(cursor, "filename");
      int downloadedIndex = CursorUtil.getColumnIndex(cursor, "downloaded");
      String key;
      if (keyIndex != -1 && !cursor.isNull(keyIndex)) {
         key = cursor.getString(keyIndex);
      } else {
         key = null;
      }

      String updatedAt;
      if (updatedAtIndex != -1 && !cursor.isNull(updatedAtIndex)) {
         updatedAt = cursor.getString(updatedAtIndex);
      } else {
         updatedAt = null;
      }

      String description;
      if (descriptionIndex != -1 && !cursor.isNull(descriptionIndex)) {
         description = cursor.getString(descriptionIndex);
      } else {
         description = null;
      }

      String lang;
      if (langIndex != -1 && !cursor.isNull(langIndex)) {
         lang = cursor.getString(langIndex);
      } else {
         lang = null;
      }

      String url;
      if (urlIndex != -1 && !cursor.isNull(urlIndex)) {
         url = cursor.getString(urlIndex);
      } else {
         url = null;
      }

      String path;
      if (pathIndex != -1 && !cursor.isNull(pathIndex)) {
         path = cursor.getString(pathIndex);
      } else {
         path = null;
      }

      String filename;
      if (filenameIndex != -1 && !cursor.isNull(filenameIndex)) {
         filename = cursor.getString(filenameIndex);
      } else {
         filename = null;
      }

      // downloaded is stored as an integer. Any nonzero value reads as true and 0 reads as false,
      // so a stored 1 gives true.
      boolean downloaded = false;
      if (downloadedIndex != -1) {
         if (cursor.getInt(downloadedIndex) != 0) {
            downloaded = true;
         } else {
            downloaded = false;
         }
      }

      return new Video(key, updatedAt, description, lang, url, path, filename, downloaded);
   }

   @Override
   public Object delete(Video video, Continuation $completion) {
      return CoroutinesRoom.execute(
              this.database, true,
              new Callable() {
                  @Override
                  public Object call() {

                      // setTransactionSuccessful must be reached before endTransaction for the
                      // delete to commit. An exception from delete skips it, and endTransaction
                      // then rolls back.
                      VideoDaoImpl.this.database.beginTransaction();
                      try {
                          VideoDaoImpl.this.deleteAdapter.delete(video);
                          VideoDaoImpl.this.database.setTransactionSuccessful();
                          // Unit.INSTANCE is the Callable's result, so the caller receives no
                          // value.
                          return Unit.INSTANCE;
                      } finally {
                          VideoDaoImpl.this.database.endTransaction();
                      }
                  }

              },
              $completion
      );
   }

   @Override
   public Object save(Object obj, Continuation $completion) {
      Video video = (Video) obj;
      return CoroutinesRoom.execute(
              this.database, true,
              new VideoSaveTask(this, video),
              $completion
      );
   }

   @Override
   public Object update(Object obj, Continuation $completion) {
      Video video = (Video) obj;
      return CoroutinesRoom.execute(
              this.database, true,
              new VideoUpdateTask(this, video),
              $completion
      );
   }

   @Override
   public Object queryCount(SimpleSQLiteQuery query, Continuation $completion) {
      return CoroutinesRoom.execute(
              this.database, false, new CancellationSignal(), new VideoScalarIntQuery(this, query), $completion);
   }

   @Override
   public Object queryList(SimpleSQLiteQuery query, Continuation $completion) {
      return CoroutinesRoom.execute(
              this.database, false, new CancellationSignal(), new VideoListQuery(this, query), $completion);
   }

   @Override
   public Object getVideos(Continuation<? super List<Video>> $completion) {
      // Selects every video whose downloaded flag equals 0. There are no arguments, so the
      // statement is acquired with 0 placeholders.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM video WHERE downloaded = 0", 0);
      return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable() {
         @Override
         public Object call() {
            Cursor cursor = DBUtil.query(VideoDaoImpl.this.database, _statement, false, null);

            ArrayList list;
            try {
               // Column indexes are resolved once before the loop. getColumnIndexOrThrow throws
               // IllegalArgumentException if a column is missing, unlike readVideo's lenient
               // lookup.
               int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
               int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
               int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
               int langIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lang");
               int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
               int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
               int filenameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
               int downloadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloaded");
               // Capacity is the row count. If no video matches, the list is empty, not null.
               list = new ArrayList(cursor.getCount());

               while(cursor.moveToNext()) {
                  String videoKey;
                  if (cursor.isNull(keyIndex)) {
                     videoKey = null;
                  } else {
                     videoKey = cursor.getString(keyIndex);
                  }

                  String updatedAt;
                  if (cursor.isNull(updatedAtIndex)) {
                     updatedAt = null;
                  } else {
                     updatedAt = cursor.getString(updatedAtIndex);
                  }

                  String description;
                  if (cursor.isNull(descriptionIndex)) {
                     description = null;
                  } else {
                     description = cursor.getString(descriptionIndex);
                  }

                  String lang;
                  if (cursor.isNull(langIndex)) {
                     lang = null;
                  } else {
                     lang = cursor.getString(langIndex);
                  }

                  String url;
                  if (cursor.isNull(urlIndex)) {
                     url = null;
                  } else {
                     url = cursor.getString(urlIndex);
                  }

                  String path;
                  if (cursor.isNull(pathIndex)) {
                     path = null;
                  } else {
                     path = cursor.getString(pathIndex);
                  }

                  String filename;
                  if (cursor.isNull(filenameIndex)) {
                     filename = null;
                  } else {
                     filename = cursor.getString(filenameIndex);
                  }

                  boolean downloaded;
                  // The WHERE clause keeps only rows whose downloaded equals 0, so in practice
                  // every Video built here reads false.
                  if (cursor.getInt(downloadedIndex) != 0) {
                     downloaded = true;
                  } else {
                     downloaded = false;
                  }

                  list.add(new Video(videoKey, updatedAt, description, lang, url, path, filename, downloaded));
               }
            } finally {
               // Closing the cursor and releasing the statement happens in finally, so it runs
               // even when mapping throws. The released statement goes back to Room's pool and
               // must not be touched afterwards.
               cursor.close();
               _statement.release();
            }

            return list;
         }
      }, $completion);
   }

   @Override
   public Object getVideo(String key, Continuation<? super Video> $completion) {
      // One placeholder holds the key. The statement is bound now, on the calling thread, and read
      // later inside the callable.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM video WHERE `key` = ?", 1);
       int _argIndex = 1;
      // A null key binds NULL, which `=` never matches, so the result is then null.
      if (key == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, key);
      }

       return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable() {
         @Override
         public Object call() {
            Cursor cursor = DBUtil.query(VideoDaoImpl.this.database, _statement, false, null);

            Video video;
            try {
               int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
               int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
               int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
               int langIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lang");
               int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
               int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
               int filenameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
               int downloadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downloaded");
               video = null;
               // Only the first row is mapped. With no match, video stays null and the
               // Continuation resumes with null.
               if (cursor.moveToFirst()) {
                  String videoKey;
                  if (cursor.isNull(keyIndex)) {
                     videoKey = null;
                  } else {
                     videoKey = cursor.getString(keyIndex);
                  }

                  String updatedAt;
                  if (cursor.isNull(updatedAtIndex)) {
                     updatedAt = null;
                  } else {
                     updatedAt = cursor.getString(updatedAtIndex);
                  }

                  String description;
                  if (cursor.isNull(descriptionIndex)) {
                     description = null;
                  } else {
                     description = cursor.getString(descriptionIndex);
                  }

                  String lang;
                  if (cursor.isNull(langIndex)) {
                     lang = null;
                  } else {
                     lang = cursor.getString(langIndex);
                  }

                  String url;
                  if (cursor.isNull(urlIndex)) {
                     url = null;
                  } else {
                     url = cursor.getString(urlIndex);
                  }

                  String path;
                  if (cursor.isNull(pathIndex)) {
                     path = null;
                  } else {
                     path = cursor.getString(pathIndex);
                  }

                  String filename;
                  if (cursor.isNull(filenameIndex)) {
                     filename = null;
                  } else {
                     filename = cursor.getString(filenameIndex);
                  }

                  boolean downloaded;
                  if (cursor.getInt(downloadedIndex) != 0) {
                     downloaded = true;
                  } else {
                     downloaded = false;
                  }

                  video = new Video(videoKey, updatedAt, description, lang, url, path, filename, downloaded);
               }
            } finally {
               cursor.close();
               // Release pairs with the acquire above; after it, the statement belongs to the pool
               // again.
               _statement.release();
            }

            return video;
         }
      }, $completion);
   }

}
