/*
 * Owns contacts.db at schema version 1 and creates its single contacts table on first open.
 * telephone is the primary key, which the DAO's replace writes rely on to overwrite rather than
 * duplicate. Each writable connection also enables SQLite foreign-key enforcement when it opens.
 */
package com.drabefen.fastmeetingcloud.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Locale;

public class SQLiteDbHelper extends SQLiteOpenHelper {

    public static final int DB_VERSION = 1;
    public static final String DB_NAME = "contacts.db";
    public static final String TABLE_CONTACTS = "contacts";
    /**
     * SQLite does not enforce varchar(20), so longer usernames are stored whole; userid and
     * username must be non-null or the insert fails.
     */
    public static final String CONTACTS_CREATE_TABLE_SQL = "create "
            + "TABLE " + TABLE_CONTACTS + "("
            + "id text ,"
            + "userid integer not null,"
            + "username varchar(20) not null,"
            + "telephone text primary key not null,"
            + "email text,"
            + "rank text,"
            + "company text ,"
            + "address text ,"
            + "localstatus integer );";

    public SQLiteDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CONTACTS_CREATE_TABLE_SQL);
        // Sets the locale SQLite uses for its LOCALIZED collation on this database.
        db.setLocale(Locale.CHINESE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            //打开外键
            db.execSQL("PRAGMA foreign_keys = 1;");
            db.execSQL(String.format("PRAGMA foreign_keys = %s", "ON"));
        }
    }
}
