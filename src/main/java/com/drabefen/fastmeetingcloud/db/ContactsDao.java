/*
 * Stores call contacts in the local SQLite contacts table and reads them back as CallUserInfo
 * objects. The constructor opens a writable connection through SQLiteDbHelper, and every method
 * then runs on that shared handle. Writes use replace, keyed on the telephone primary key, so
 * saving a contact whose number already exists overwrites that row instead of failing. Reads map
 * each row's columns onto a new CallUserInfo, and lists come back sorted by username.
 */
package com.drabefen.fastmeetingcloud.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabefen.log.Logger;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.nativeapi.adaptor.CallUserInfo;

import java.util.ArrayList;

public class ContactsDao {


    public static final String TAG = "ContactsDao";
    /**
     * Opened once in the constructor and shared by every query and write; this class never closes
     * it.
     */
    public SQLiteDatabase database;

    public ContactsDao() {
        SQLiteDbHelper helper = new SQLiteDbHelper(ApplicationInstance.getInstance().getApplication()
                .getApplicationContext());
        database = helper.getWritableDatabase();
    }


    /**
     * Precondition: userPhoneNumber must be non-null, since replaceAll is called on it before
     * anything is stored; the id column is derived from that number.
     */
    private ContentValues contactToContentValues(CallUserInfo contact) {
        ContentValues values = new ContentValues();
        values.put("id", contact.userPhoneNumber.replaceAll("/+", ""));
        values.put("userid", Long.valueOf(contact.userId));
        values.put("username", contact.userNickname);
        values.put("telephone", contact.userPhoneNumber);
        values.put("email", contact.email);
        values.put("address", contact.address);
        values.put("rank", contact.rank);
        values.put("company", contact.company);
        return values;
    }


    /**
     * Returns the number of deleted rows, which is 0 or 1 because telephone is the table's primary
     * key.
     */
    public int deleteContact(String phone) {
        Logger.info(TAG, "DELETE DAO BY CONTACTS phone : phone:" + phone);
        return database.delete(SQLiteDbHelper.TABLE_CONTACTS, "telephone = ?", new String[]{phone});
    }

    public void insertContact(CallUserInfo contact) {
        ContentValues values = contactToContentValues(contact);

        // INSERT OR REPLACE: a row with the same telephone is removed and this one written in its
        // place.
        database.replace(SQLiteDbHelper.TABLE_CONTACTS, null, values);
    }

    /**
     * Matches key anywhere inside username, so an empty key returns every contact. A key of "an"
     * matches both "Dan" and "Anna", because SQLite LIKE ignores ASCII case; % or _ in the key act
     * as wildcards.
     */
    public ArrayList<CallUserInfo> queryContactByKey(String key) {
        ArrayList<CallUserInfo> contacts = new ArrayList<>();
        String selectName = "username like ? ";
        Cursor cursor = database.query(SQLiteDbHelper.TABLE_CONTACTS,
                null, selectName, new String[]{"%" + key + "%"}, null, null, "username ASC", null);
        while (cursor.moveToNext()) {
            CallUserInfo contact = new CallUserInfo();
            contact.id = cursor.getLong(cursor.getColumnIndex("id"));
            contact.userId = cursor.getInt(cursor.getColumnIndex("userid"));
            contact.userNickname = cursor.getString(cursor.getColumnIndex("username"));
            contact.userPhoneNumber = cursor.getString(cursor.getColumnIndex("telephone"));
            contact.email = cursor.getString(cursor.getColumnIndex("email"));
            contact.rank = cursor.getString(cursor.getColumnIndex("rank"));
            contact.company = cursor.getString(cursor.getColumnIndex("company"));
            contact.address = cursor.getString(cursor.getColumnIndex("address"));
            contacts.add(contact);

        }
        cursor.close();
        Logger.info(TAG, "Query DAO BY CONTACTS KEY : key:" + key + " Size:" + contacts.size());
        return contacts;
    }


    /**
     * Returns null when no row has this exact telephone. The loop keeps only the last row read,
     * which is the only one, since telephone is unique.
     */
    public CallUserInfo queryContactByPhone(String phone) {
        Cursor cursor = database.query(SQLiteDbHelper.TABLE_CONTACTS,
                null, "telephone = ? ", new String[]{phone}, null, null, null, null);
        CallUserInfo contact = null;
        while (cursor.moveToNext()) {
            contact = new CallUserInfo();
            contact.id = cursor.getLong(cursor.getColumnIndex("id"));
            contact.userId = cursor.getInt(cursor.getColumnIndex("userid"));
            contact.userNickname = cursor.getString(cursor.getColumnIndex("username"));
            contact.userPhoneNumber = cursor.getString(cursor.getColumnIndex("telephone"));
            contact.email = cursor.getString(cursor.getColumnIndex("email"));
            contact.rank = cursor.getString(cursor.getColumnIndex("rank"));
            contact.company = cursor.getString(cursor.getColumnIndex("company"));
            contact.address = cursor.getString(cursor.getColumnIndex("address"));
        }
        cursor.close();
        // The logged flag is true when the contact was not found.
        Logger.info(TAG, "Query DAO BY CONTACTS ID : ID:" + phone + "User :" + (contact == null));
        return contact;
    }


    public ArrayList<CallUserInfo> queryContacts() {
        ArrayList<CallUserInfo> contacts = new ArrayList<>();
        Cursor cursor = database.query(SQLiteDbHelper.TABLE_CONTACTS,
                null, null, null, null, null, "username ASC", null);
        while (cursor.moveToNext()) {
            CallUserInfo contact = new CallUserInfo();
            contact.id = cursor.getLong(cursor.getColumnIndex("id"));
            contact.userId = cursor.getInt(cursor.getColumnIndex("userid"));
            contact.userNickname = cursor.getString(cursor.getColumnIndex("username"));
            contact.userPhoneNumber = cursor.getString(cursor.getColumnIndex("telephone"));
            contact.email = cursor.getString(cursor.getColumnIndex("email"));
            contact.rank = cursor.getString(cursor.getColumnIndex("rank"));
            contact.company = cursor.getString(cursor.getColumnIndex("company"));
            contact.address = cursor.getString(cursor.getColumnIndex("address"));

            contacts.add(contact);

        }
        cursor.close();
        Logger.info(TAG, "Query DAO BY CONTACTS : data Size:" + contacts.size());
        return contacts;
    }


    /**
     * Builds the same values as contactToContentValues, then replaces by telephone. Only the row
     * under the contact's current number is rewritten; a row stored under any other number is left
     * as it is.
     */
    public void updateContact(CallUserInfo contact) {

        ContentValues values = new ContentValues();
        values.put("id", contact.userPhoneNumber.replaceAll("/+", ""));
        values.put("userid", Long.valueOf(contact.userId));
        values.put("username", contact.userNickname);
        values.put("telephone", contact.userPhoneNumber);
        values.put("email", contact.email);
        values.put("company", contact.company);
        values.put("rank", contact.rank);
        values.put("address", contact.address);


        database.replace(SQLiteDbHelper.TABLE_CONTACTS, null, values);
        Logger.info(TAG, "Update DAO BY CONTACTS ID : Name:" + contact.userNickname);

    }


    /**
     * Bulk variant for many contacts. Each contact is written by its own replace call, so a later
     * duplicate number in the list overwrites an earlier one.
     */
    public void insertContact(ArrayList<CallUserInfo> contacts) {
        for (CallUserInfo contact : contacts) {
            String phone = contact.userPhoneNumber;
            // Contacts without a number are skipped here, so the replaceAll call inside
            // contactToContentValues never sees null.
            if (phone == null || phone.isEmpty()) {
                continue;
            }
            ContentValues values = contactToContentValues(contact);
            database.replace(SQLiteDbHelper.TABLE_CONTACTS, null, values);
        }
    }
}
