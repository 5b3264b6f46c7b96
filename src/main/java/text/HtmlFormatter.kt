package text

import androidx.sqlite.db.SupportSQLiteDatabase

/** Statement helper of the migrations: runs each SQL statement in order. */
object HtmlFormatter {
    @JvmStatic
    fun execSql(db: SupportSQLiteDatabase, vararg sql: String) {
        util.HtmlFormatter.execAll(db, *sql)
    }
}
