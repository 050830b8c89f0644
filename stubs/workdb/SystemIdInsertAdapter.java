// Stand-in for the SystemIdInfo insertion adapter of WorkManager's SystemIdInfoDao_Impl; hands on to Room.
package workdb;

public class SystemIdInsertAdapter {
    private final androidx.room.RoomDatabase database;

    public SystemIdInsertAdapter(androidx.room.RoomDatabase database, int kind) {
        this.database = database;
    }

    public void insert(SystemIdInfo info) {
        // A null entity is skipped here, while the library's adapter throws while binding it.
        if (info == null) {
            return;
        }
        androidx.sqlite.db.SupportSQLiteStatement statement = database.compileStatement(
                "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`system_id`) VALUES (?,?)");
        if (info.workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, info.workSpecId);
        }
        statement.bindLong(2, info.systemId);
        statement.executeInsert();
    }
}
