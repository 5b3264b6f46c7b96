// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase (android-database-sqlcipher).
// Only loadLibs is given: there is no native library to load, since the SupportFactory stand-in
// opens unencrypted databases through androidx.sqlite.
package net.sqlcipher.database

import android.content.Context

object SQLiteDatabase {
    @JvmStatic
    fun loadLibs(context: Context) {
    }
}
