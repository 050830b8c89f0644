// Stand-in for androidx.room.SharedSQLiteStatement under an obfuscated name.
package room

typealias ReusableStatement = androidx.room.SharedSQLiteStatement
