package app.db

/**
 * Common base of the Room DAOs: each DAO names the table it works on. The raw-query and insert
 * methods each DAO shares with the others are declared in the DAO itself, under the names its
 * generated implementation gives them.
 */
abstract class BaseDao(val tableName: String)
