/*
 * Abstract base pairing a start and end integer with a step run on a SupportSQLiteDatabase.
 */
package k1;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class a_2 {
    public final int a;
    public final int b;

    public a_2(int start, int end) {
        this.a = start;
        this.b = end;
    }

    public abstract void a(SupportSQLiteDatabase database);
}
