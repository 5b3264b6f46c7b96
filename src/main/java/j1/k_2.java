package j1;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Room's invalidation tracker as androidx.activity.TaskRunnable case 3 sees it (not used by the
 * app): a = the database, j = the registered observers, i = the per-table observer counts, e(db)
 * brings the database's triggers in line with the counts.
 */
public class k_2 {
    public final a_2 a;
    public final b_2 i;
    public final e_2 j = new e_2();

    public k_2(RoomDatabase database, int tableCount) {
        this.a = new a_2(database);
        this.i = new b_2(tableCount);
    }

    /** Clears the sync flag once the triggers match the counts; Room's own tracker writes them. */
    public void e(SupportSQLiteDatabase database) {
        synchronized (i) {
            i.d = false;
        }
    }

    /** The database: m() = isOpen, g() = its open helper. */
    public static final class a_2 {
        private final RoomDatabase database;

        a_2(RoomDatabase database) {
            this.database = database;
        }

        public boolean m() {
            return database.isOpen();
        }

        public SupportSQLiteOpenHelper g() {
            return database.getOpenHelper();
        }
    }

    /** Observer counts per table id (a) and whether the triggers need a sync (d). */
    public static final class b_2 {
        public final long[] a;
        public boolean d;

        b_2(int tableCount) {
            this.a = new long[tableCount];
        }
    }

    /** An observer of some tables. */
    public abstract static class c_2 {
        public abstract void a(java.util.Set<String> tables);
    }

    /** A registered observer and the ids of its tables (b). */
    public static final class d_2 {
        public final c_2 a;
        public final int[] b;

        public d_2(c_2 observer, int[] tableIds) {
            this.a = observer;
            this.b = tableIds;
        }
    }

    /** The registered observers; h(observer) removes one and gives its wrapper, or null. */
    public static final class e_2 {
        private final Map<c_2, d_2> observers = new IdentityHashMap<>();

        public d_2 put(c_2 observer, d_2 wrapper) {
            return observers.put(observer, wrapper);
        }

        public d_2 h(c_2 observer) {
            return observers.remove(observer);
        }
    }
}
