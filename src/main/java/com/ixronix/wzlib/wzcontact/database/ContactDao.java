/*
 * Wraps one SQLite database, "contactdatabase" at version 8, which every instance shares through
 * static fields. openDatabase and closeDatabase keep a reference count: the first open obtains the
 * database, and the close that brings the count back to zero closes it. All other methods use that
 * static database, so openDatabase must come before them. Methods that return a Cursor leave
 * closing it to the caller; getNameByCode closes its own. A transaction takes three separate
 * calls: begin, mark successful and end.
 */
package com.ixronix.wzlib.wzcontact.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.ixronix.wzlib.wzcontact.model.ContactRecord;

import java.util.concurrent.atomic.AtomicInteger;

public class ContactDao {
    private final Context context;
    /**
     * Counts opens not yet matched by a close, across all instances and threads.
     */
    private static AtomicInteger openCount = new AtomicInteger();
    private static ContactDbHelper dbHelper;
    private static SQLiteDatabase database;

    public ContactDao(Context context) {
        this.context = context;
        // Each new instance replaces the static helper, but a database already opened stays in use
        // until the count returns to zero.
        dbHelper = new ContactDbHelper(this.context, "contactdatabase", null, 8);
    }

    public static synchronized void closeDatabase() {
        // Only the close that brings the count to zero closes the database; for example, two opens
        // followed by one close leave it open.
        if (openCount.decrementAndGet() == 0) {
            database.close();
        }
    }

    public static synchronized void openDatabase() {
        int open = openCount.incrementAndGet();
        if (open == 1) {
            try {
                // If a writable database cannot be obtained, the SQLiteException is logged and the
                // readable handle is used instead, so later writes may fail.
                database = dbHelper.getWritableDatabase();
            } catch (SQLiteException e) {
                Log.v("Open database exception caught", e.getMessage());
                database = dbHelper.getReadableDatabase();
            }
        }
    }

    public long insertPerson(ContactRecord record) {
        ContentValues values = new ContentValues();

        values.put("JGBM", record.jgbm);
        values.put("JTBM", record.jtbm);
        values.put("DH", record.dh);
        values.put("JTMC", record.jtmc);
        // record.qy must not be null. An empty qy is replaced by jtmc; for example, qy "" with
        // jtmc "X" stores QY = "X".
        values.put("QY", record.qy.equals("") ? record.jtmc : record.qy);
        values.put("BMMC", record.bmmc);
        values.put("XM", record.xm);
        values.put("QP", record.qp);
        values.put("JP", record.jp);
        values.put("CH", record.ch);
        values.put("SJLX", record.sjlx);
        values.put("ZJ", record.zj);
        values.put("CZ", record.cz);
        values.put("EMAIL", record.email);
        values.put("QQ", record.qq);
        // A result of -1 means no row was inserted, whether insert reported the failure or threw.
        long id = -1;
        try {
            id = database.insert("t_ryxx", null, values);
        } catch (SQLiteException e) {
            Log.v("Insert into database exception caught", e.getMessage());
        }
        return id;
    }

    public Cursor queryBranches(String qy, String parentName, String level) {
        // Arguments go through String.valueOf, so a null argument is bound as the text "null"
        // rather than SQL NULL.
        return database.rawQuery("select * from bmmc_table where qy = ? AND parent_name = ?  and level = ?",
                new String[]{String.valueOf(qy), String.valueOf(parentName), String.valueOf(level)});
    }

    public Cursor queryBranchesByAllName(String qy, String allName, String level, String id) {
        return database.rawQuery("select * from bmmc_table where qy = ? AND all_name = ?  and level = ? ",
                new String[]{String.valueOf(qy), String.valueOf(allName), String.valueOf(level)});
    }

    public Cursor queryFavorites(String[] columns, String selection, String[] selectionArgs) {
        return database.query("t_sc", columns, selection, selectionArgs, null, null, null);
    }

    public Cursor queryPersons(String[] columns, String selection, String[] selectionArgs, String groupBy) {
        // Rows are always ordered by QP, and groupBy may be null.
        return database.query("t_ryxx", columns, selection, selectionArgs, groupBy, null, "QP");
    }

    public String getNameByCode(String phonenumber) {
        // The number is matched against either CH or DH with no ordering, and XM is read from the
        // first row. No match returns "".
        Cursor cursor = queryPersonsOrdered(null, "CH = ?  OR DH = ?",
                new String[]{String.valueOf(phonenumber), String.valueOf(phonenumber)}, null);
        String name = "";
        if (cursor.moveToFirst()) {
            name = cursor.getString(cursor.getColumnIndex("XM"));
        }
        cursor.close();
        return name;
    }

    public void insertImage(ContentValues values) {
        database.insert("t_ryxx_image", "", values);
    }

    public void updateImage(ContentValues values, String whereClause) {
        database.update("t_ryxx_image", values, whereClause, null);
    }

    public void insertFavorite(String ch, String sc) {
        ContentValues values = new ContentValues();
        values.put("CH", ch);
        values.put("SC", sc);
        database.insert("t_sc", null, values);
    }

    public void deleteFavorites(String[] whereArgs) {
        database.delete("t_sc", " CH=? ", whereArgs);
    }

    public Cursor queryFavoritesWhere(String queryString) {
        return database.query("t_sc", null, queryString, null, null, null, null);
    }

    public Cursor queryPersonsByDept(String qy, String deptname) {
        // Sorting casts CZ to INTEGER, so "10" sorts after "9" rather than before "2".
        return database.rawQuery("select * from t_ryxx where qy = ? and bmmc = ? order by cast(CZ as INTEGER)",
                new String[]{String.valueOf(qy), String.valueOf(deptname)});
    }

    public Cursor queryChildBranches(String qy, String parentName, String level, String id) {
        return database.rawQuery("select * from bmmc_table where qy = ? AND parent_name = ?  and level = ? ",
                new String[]{String.valueOf(qy), String.valueOf(parentName), String.valueOf(level)});
    }

    public Cursor queryPersonsOrdered(String[] columns, String selection, String[] selectionArgs, String orderBy) {
        return database.query("t_ryxx", columns, selection, selectionArgs, null, null, orderBy);
    }

    /**
     * Call beginTransaction, then the writes, then commitTransaction, then endTransaction, which
     * must always run.
     */
    public void beginTransaction() {

        database.beginTransaction();
    }

    public void insertBranch(ContentValues values) {
        database.insert("bmmc_table", "", values);
    }

    public void commitTransaction() {
        // This only marks the transaction successful; endTransaction applies the writes, and
        // without this call endTransaction rolls them back.
        database.setTransactionSuccessful();
    }

    public void deleteTable(String table) {
        // Removes every row of the named table. An error is logged and swallowed, so the caller
        // gets no signal that it failed.
        String sql = "delete from " + table;
        try {
            database.execSQL(sql);
        } catch (SQLiteException e) {
            Log.v("delete t_ryxx table exception", e.getMessage());
        }
    }

    public Cursor queryDistinct(String column) {
        Cursor cursor = null;
        // Returns null when neither branch matches, so callers must check for null.
        if (column == "qy") {
            cursor = database.rawQuery("select DISTINCT(QY) from t_ryxx ", null);
        } else if (column == "bmmc") {
            cursor = database.rawQuery("select DISTINCT(BMMC) from t_ryxx ", null);
        }
        return cursor;
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public Cursor queryDepartments(String qy) {
        return database.rawQuery("select DISTINCT(BMMC) from t_ryxx where qy = ? ", new String[]{String.valueOf(qy)});
    }

    public Cursor queryAllNames() {
        return database.rawQuery("select XM from t_ryxx", null);
    }

    public Cursor queryDepartmentsOrdered(String qy) {
        // Runs the same DISTINCT(BMMC) query as queryDepartments, ordered by CZ cast to an
        // integer.
        return database.rawQuery("select DISTINCT(BMMC) from t_ryxx where QY = ? order by cast(CZ as INTEGER)",
                new String[]{String.valueOf(qy)});
    }

    public Cursor queryImages(String selection) {
        return database.query("t_ryxx_image", null, selection, null, null, null, null);
    }

    public void deleteImages() {
        // Removes every row of t_ryxx_image.
        database.delete("t_ryxx_image", null, null);
    }
}
