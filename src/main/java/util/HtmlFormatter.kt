package util

import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase

/** Schema helpers of the generated database class. */
object HtmlFormatter {
    /** Runs each SQL statement in order. */
    @JvmStatic
    fun execAll(db: SupportSQLiteDatabase, vararg sql: String) {
        sql.forEach { db.execSQL(it) }
    }

    /** Puts the last column into the table's columns and returns a new foreign-key set of the given capacity. */
    @JvmStatic
    fun putColumn(columns: HashMap<String, TableInfo.Column>, name: String, column: TableInfo.Column, foreignKeys: Int): HashSet<TableInfo.ForeignKey> {
        columns[name] = column
        return HashSet(foreignKeys)
    }
}
