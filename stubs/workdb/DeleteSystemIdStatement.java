// Stand-in for the delete statement of WorkManager's SystemIdInfoDao_Impl; a Room SharedSQLiteStatement.
package workdb;

public class DeleteSystemIdStatement extends androidx.room.SharedSQLiteStatement {
    public DeleteSystemIdStatement(androidx.room.RoomDatabase database, int kind) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM SystemIdInfo where work_spec_id=?";
    }
}
