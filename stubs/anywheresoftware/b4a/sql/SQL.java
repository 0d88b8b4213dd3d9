// Stand-in for the runtime's SQL: wraps an android.database.sqlite.SQLiteDatabase file.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL {
    private SQLiteDatabase db;

    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        public void setPosition(int row) {
            getObject().moveToPosition(row);
        }

        public int getRowCount() {
            return getObject().getCount();
        }

        public int GetInt2(int columnIndex) {
            return getObject().getInt(columnIndex);
        }

        public String GetString2(int columnIndex) {
            return getObject().getString(columnIndex);
        }

        public String GetString(String columnName) {
            return getObject().getString(getObject().getColumnIndexOrThrow(columnName));
        }

        public void Close() {
            getObject().close();
        }
    }

    /** Opens dir/file, closing the database opened before (the file may have been replaced). */
    public void Initialize(String dir, String file, boolean createIfNecessary) {
        Close();
        db = SQLiteDatabase.openDatabase(new java.io.File(dir, file).getPath(), null,
                createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE);
    }

    public void Close() {
        if (db != null)
            db.close();
        db = null;
    }

    public Cursor ExecQuery(String sql) {
        return db.rawQuery(sql, null);
    }

    public Cursor ExecQuery2(String sql, String[] args) {
        return db.rawQuery(sql, args);
    }

    /** The first column of the first row, or null when there is no row. */
    public String ExecQuerySingleResult2(String sql, String[] args) {
        try (Cursor c = db.rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public void ExecNonQuery(String sql) {
        db.execSQL(sql);
    }

    public void ExecNonQuery2(String sql, List args) {
        db.execSQL(sql, args.getObject().toArray());
    }
}
