// Stand-in for androidx.room.RoomDatabase under an obfuscated name.
package room

typealias DatabaseBase = androidx.room.RoomDatabase
