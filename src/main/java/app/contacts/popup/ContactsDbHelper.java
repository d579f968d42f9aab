/*
 * Keeps a local SQLite copy of the device address book in a table named contacts, keyed by phone
 * number, and hands sorted lists from it to popup list views on the main thread. queryAddressBook
 * reads each system contact with one phone number, email, postal address and organization.
 * syncContacts runs that read, upserts the rows and re-reads the table on one lazily started
 * background thread, while reloadContacts only re-reads. Results travel as Messages to uiHandler,
 * and handleMessage pushes them into the registered callback's adapter. The writable database is
 * opened once and cached, and release drops the callback and closes the database behind any queued
 * job.
 */
package app.contacts.popup;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract;

import com.ixrodor.meeting.utils.SynchronizedPool;
import com.drabefen.nativeapi.adaptor.CallUserInfo;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import app.meeting.dialog.CallInvitationPopup;
import app.meeting.dialog.ContactListDialog;
import app.util2.TextUtils2;
import common.view.ViewUtils;

public class ContactsDbHelper extends SQLiteOpenHelper implements Handler.Callback {
    /**
     * Shared by every instance. obtainValues takes from it, and the save and export methods hand
     * the object back with release when they finish.
     */
    public static SynchronizedPool<ContentValues> valuesPool;
    /**
     * Read only for message 3, where handleMessage casts it to ContactListDialog. No method of
     * this class assigns it, so callers set it directly.
     */
    public ContactsUpdateListener listListener;
    /**
     * Target for messages 1 and 2. It is set through setListCallback, and release clears it so
     * that results arriving later are skipped.
     */
    public ListUpdateCallback listCallback;
    /**
     * Cached writable handle. getDatabase or onOpen fills it, and closeDatabase sets it back to
     * null.
     */
    public SQLiteDatabase database;
    /**
     * getWorkHandler creates it on first use. release sets it to null after asking its looper to
     * quit, so the next request starts a fresh thread.
     */
    public Handler workHandler;
    /**
     * Chinese-locale collator, so nicknames sort by that locale's rules instead of by raw
     * character values.
     */
    public final Collator collator = Collator.getInstance(Locale.CHINESE);
    /**
     * Used to re-sort query results in memory, so the final order follows the collator rather than
     * the SQL ORDER BY. The username column is NOT NULL, so names read from the table are never
     * null when compared.
     */
    public final Comparator<CallUserInfo> USER_NICKNAME_COMPARATOR = (lhs, rhs) -> collator.compare(lhs.userNickname, rhs.userNickname);
    /**
     * Bound to the main looper with this object as its callback, so every result message is
     * handled in handleMessage on the UI thread.
     */
    public Handler uiHandler;

    static {
        ContactsDbHelper.valuesPool = new SynchronizedPool<ContentValues>(3);
    }

    public ContactsDbHelper(final Context context) {
        // Database file phone_contacts.db at version 1. onCreate runs only when the file does not
        // yet exist.
        super(context, "phone_contacts.db", null, 1);
        this.uiHandler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * Returns a pooled instance cleared of its old entries when one is idle, otherwise a new one.
     * Either way the caller receives an empty ContentValues.
     */
    public static ContentValues obtainValues() {
        final ContentValues values = ContactsDbHelper.valuesPool.acquire();
        if (values != null) {
            values.clear();
            return values;
        }
        return new ContentValues();
    }

    /**
     * Runs on the calling thread and makes four extra provider queries per contact (phone, email,
     * postal, organization), so the cost grows with the size of the address book. It returns an
     * empty list when the resolver gives no contacts cursor.
     */
    public static ArrayList<CallUserInfo> queryAddressBook(final Context context) {
        final ArrayList<CallUserInfo> result = new ArrayList<CallUserInfo>();
        final ContentResolver resolver = context.getContentResolver();
        final Cursor contactCursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        if (contactCursor != null) {
            while (contactCursor.moveToNext()) {
                final CallUserInfo userInfo = new CallUserInfo();
                // Marks each entry as read from the device address book.
                userInfo.localState = CallUserInfo.STATE_LOCAL;
                final String id = contactCursor.getString(contactCursor.getColumnIndex("_id"));
                final String name = contactCursor.getString(contactCursor.getColumnIndex("display_name"));
                // The system contact _id is an integer column, so parseLong succeeds. It becomes
                // userId, while the local table's id column is later derived from the phone
                // number.
                userInfo.userId = Long.parseLong(id);
                userInfo.userNickname = name;
                final Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, TextUtils2.concatStrings("contact_id=", id), null, null);
                // 取第一个符合手机号格式的号码，没有则保留最后一个号码
                while (phoneCursor.moveToNext()) {
                    // Dashes and spaces are stripped before matching. For example, "138-1234 5678"
                    // becomes "13812345678", which matches the 13x prefix plus eight digits and
                    // ends the loop. "010-12345678" becomes "01012345678", fails, and is kept only
                    // if no later number matches. A contact with no phone rows keeps a null
                    // number, and saveContacts later skips it.
                    userInfo.userPhoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
                    userInfo.userPhoneNumber = userInfo.userPhoneNumber.replace("-", "");
                    userInfo.userPhoneNumber = userInfo.userPhoneNumber.replaceAll(" ", "");
                    if (Pattern.matches("^(0|86|17951)?(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$", userInfo.userPhoneNumber)) {
                        break;
                    }
                }
                phoneCursor.close();
                // Only the first non-empty email is kept. Email stays null when the contact has
                // none, and the postal address below follows the same rule.
                final Cursor emailCursor = resolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, TextUtils2.concatStrings("contact_id = ", id), null, null);
                while (emailCursor.moveToNext()) {
                    final String email = emailCursor.getString(emailCursor.getColumnIndex("data1"));
                    if (email != null && email.length() > 0) {
                        userInfo.email = email;
                        break;
                    }
                }
                emailCursor.close();
                final Cursor postCursor = resolver.query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI, null, TextUtils2.concatStrings("contact_id = ", id), null, null);
                while (postCursor.moveToNext()) {
                    final String address = postCursor.getString(postCursor.getColumnIndex("data1"));
                    if (address != null && address.length() > 0) {
                        userInfo.address = address;
                        break;
                    }
                }
                postCursor.close();
                // Bound arguments select only organization rows. Only the first such row is read:
                // data1 gives the company and data4 gives the title, stored as rank.
                final String rowClauses = "contact_id = ? AND mimetype = ?";
                final String[] rowValues = { id, "vnd.android.cursor.item/organization" };
                final Cursor auxCursor = resolver.query(ContactsContract.Data.CONTENT_URI, null, rowClauses, rowValues, null);
                if (auxCursor.moveToFirst()) {
                    final String company = auxCursor.getString(auxCursor.getColumnIndex("data1"));
                    final String rank = auxCursor.getString(auxCursor.getColumnIndex("data4"));
                    if (company != null && company.length() > 0) {
                        userInfo.company = company;
                    }
                    if (rank != null && rank.length() > 0) {
                        userInfo.rank = rank;
                    }
                }
                auxCursor.close();
                // Every contact is added, including those without a phone number. Filtering by
                // number happens when saving.
                result.add(userInfo);
            }
            contactCursor.close();
        }
        return result;
    }

    /**
     * Inserts a raw contact first to get its id, then adds one Data row per non-empty field, each
     * linked by raw_contact_id. If any insert throws, it logs and returns false, and rows inserted
     * before the failure remain in the provider.
     */
    public static boolean exportToSystemContacts(final Context context, final CallUserInfo user) {
        final ContentValues values = obtainValues();
        try {
            // The pooled values are still empty here, so the raw contact row is inserted with no
            // columns of its own.
            final long contactsId = ContentUris.parseId(context.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values));
            final String nickname = user.userNickname;
            if (nickname != null && !nickname.isEmpty()) {
                values.clear();
                values.put("raw_contact_id", Long.valueOf(contactsId));
                values.put("mimetype", "vnd.android.cursor.item/name");
                // For the name mimetype, data2 is the given-name column, so the whole nickname is
                // stored as the given name.
                values.put("data2", nickname);
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            }
            final String number = user.userPhoneNumber;
            if (number != null && !number.isEmpty()) {
                values.clear();
                values.put("raw_contact_id", Long.valueOf(contactsId));
                values.put("mimetype", "vnd.android.cursor.item/phone_v2");
                values.put("data1", number);
                // data2 is the type column, and 2 is Phone.TYPE_MOBILE.
                values.put("data2", 2);
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            }
            final String email = user.email;
            if (email != null && !email.isEmpty()) {
                values.clear();
                values.put("raw_contact_id", Long.valueOf(contactsId));
                values.put("mimetype", "vnd.android.cursor.item/email_v2");
                values.put("data1", email);
                values.put("data2", 2);
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            }
            final String rank = user.rank;
            final String company = user.company;
            if (company != null && !company.isEmpty()) {
                values.clear();
                values.put("raw_contact_id", Long.valueOf(contactsId));
                values.put("mimetype", "vnd.android.cursor.item/organization");
                values.put("data1", company);
                // rank is written even when it is null or empty, because only company decides
                // whether this row is inserted.
                values.put("data4", rank);
                values.put("data2", 1);
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            }
            final String postAddress = user.address;
            if (postAddress != null && !postAddress.isEmpty()) {
                values.clear();
                values.put("raw_contact_id", Long.valueOf(contactsId));
                values.put("mimetype", "vnd.android.cursor.item/postal-address_v2");
                values.put("data1", postAddress);
                values.put("data2", 2);
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
                values.clear();
            }
        }
        catch (Exception exception) {
            ViewUtils.log("PhoneContactHelper", exception.getMessage());
            return false;
        }
        ContactsDbHelper.valuesPool.release(values);
        return true;
    }

    /**
     * Matches the exact stored telephone string, with any leading plus still present, so callers
     * must pass the number exactly as saved. It returns 0 or 1 because telephone is the primary
     * key.
     */
    public int deleteByPhone(final String phone) {
        ViewUtils.log("PhoneContactHelper", "DELETE DAO BY CONTACTS phone : phone:" + phone);
        return this.getDatabase().delete("contacts", "telephone = ?", new String[] { phone });
    }

    /**
     * getWritableDatabase triggers onOpen, which already stores the same handle, so this
     * assignment only repeats it.
     */
    public final SQLiteDatabase getDatabase() {
        if (this.database == null) {
            this.database = this.getWritableDatabase();
        }
        return this.database;
    }

    /**
     * Synchronized, so concurrent first calls start only one thread. All posted jobs run in post
     * order on it, so a sync and a reload never overlap.
     */
    public final synchronized Handler getWorkHandler() {
        if (this.workHandler == null) {
            final HandlerThread thread = new HandlerThread("ADDRESS_BOOK_THREAD");
            thread.start();
            this.workHandler = new Handler(thread.getLooper());
        }
        return this.workHandler;
    }

    public void setListCallback(final ListUpdateCallback callback) {
        this.listCallback = callback;
    }

    /**
     * 关闭数据库和后台线程，之后的结果不再送给界面
     */
    public synchronized void release() {
        // Cleared before pending UI messages are removed. A job that is still running may send a
        // result later, and handleMessage then finds no callback and skips it.
        this.listCallback = null;
        this.uiHandler.removeCallbacksAndMessages(null);
        if (this.workHandler != null) {
            // Queued behind any pending sync or reload job, so the database closes after they finish.
            this.workHandler.post(this::closeDatabase);
            // quitSafely still runs messages already queued, including the closeDatabase post
            // above, before the looper stops.
            this.workHandler.getLooper().quitSafely();
            // Setting this to null lets closeDatabase's check pass, unless getWorkHandler creates
            // a new handler before the posted close runs.
            this.workHandler = null;
        } else {
            this.closeDatabase();
        }
    }

    /**
     * Shares this object's lock with release and getWorkHandler, so the null check cannot
     * interleave with a new work thread being created.
     */
    private synchronized void closeDatabase() {
        // A restart may have begun new work on the same database meanwhile; it then stays open.
        if (this.workHandler == null && this.database != null) {
            this.database.close();
            this.database = null;
        }
    }

    /**
     * replace is an insert-or-replace keyed on the telephone primary key, so saving an existing
     * number overwrites the whole row. localstatus, which fillValues never sets, returns to null.
     * The user must have a non-null number, because fillValues calls replaceAll on it.
     */
    public void saveContact(final CallUserInfo user) {
        final ContentValues values = obtainValues();
        this.fillValues(user, values);
        this.getDatabase().replace("contacts", null, values);
        ContactsDbHelper.valuesPool.release(values);
    }

    /**
     * One ContentValues is reused for every row, since fillValues clears it each time. Users
     * without a number are skipped. When two users share a number, the later one in the list
     * overwrites the earlier.
     */
    public void saveContacts(final ArrayList<CallUserInfo> users) {
        final SQLiteDatabase db = this.getDatabase();
        final ContentValues values = obtainValues();
        for (final CallUserInfo user : users) {
            final String phoneNumber = user.userPhoneNumber;
            if (phoneNumber == null || phoneNumber.isEmpty()) {
                continue;
            }
            this.fillValues(user, values);
            db.replace("contacts", null, values);
        }
        ContactsDbHelper.valuesPool.release(values);
    }

    /**
     * Reads the address book on the caller's thread, then posts the unsorted list as message 3 for
     * the ContactListDialog path.
     */
    public void loadAddressBook(final Context context) {
        final ArrayList<CallUserInfo> contactsList = queryAddressBook(context);
        final Message msg = this.uiHandler.obtainMessage();
        msg.what = 3;
        msg.obj = contactsList;
        this.uiHandler.sendMessage(msg);
    }

    /**
     * Returns null when no row matches. At most one row can match, because telephone is the
     * primary key.
     */
    public CallUserInfo findByPhone(final String phone) {
        final SQLiteDatabase db = this.getDatabase();
        CallUserInfo userInfo = null;
        final Cursor cursor = db.query("contacts", null, "telephone = ? ", new String[] { phone }, null, null, null, null);
        while (cursor.moveToNext()) {
            userInfo = new CallUserInfo();
            userInfo.id = cursor.getLong(cursor.getColumnIndex("id"));
            userInfo.userId = cursor.getInt(cursor.getColumnIndex("userid"));
            userInfo.userNickname = cursor.getString(cursor.getColumnIndex("username"));
            userInfo.userPhoneNumber = cursor.getString(cursor.getColumnIndex("telephone"));
            userInfo.email = cursor.getString(cursor.getColumnIndex("email"));
            userInfo.rank = cursor.getString(cursor.getColumnIndex("rank"));
            userInfo.company = cursor.getString(cursor.getColumnIndex("company"));
            userInfo.address = cursor.getString(cursor.getColumnIndex("address"));
        }
        cursor.close();
        // The logged flag is true when nothing matched.
        ViewUtils.log("PhoneContactHelper", "Query DAO BY CONTACTS ID : ID:" + phone + "User :" + (userInfo == null));
        return userInfo;
    }

    /**
     * Returns every saved row. The callers here re-sort the list with USER_NICKNAME_COMPARATOR, so
     * the SQL ordering is not the final one.
     */
    public ArrayList<CallUserInfo> queryAllContacts() {
        final SQLiteDatabase db = this.getDatabase();
        final ArrayList<CallUserInfo> dataList = new ArrayList<CallUserInfo>();
        final Cursor cursor = db.query("contacts", null, null, null, null, null, "username ASC", null);
        while (cursor.moveToNext()) {
            final CallUserInfo userInfo = new CallUserInfo();
            userInfo.id = cursor.getLong(cursor.getColumnIndex("id"));
            userInfo.userId = cursor.getInt(cursor.getColumnIndex("userid"));
            userInfo.userNickname = cursor.getString(cursor.getColumnIndex("username"));
            userInfo.userPhoneNumber = cursor.getString(cursor.getColumnIndex("telephone"));
            userInfo.email = cursor.getString(cursor.getColumnIndex("email"));
            userInfo.rank = cursor.getString(cursor.getColumnIndex("rank"));
            userInfo.company = cursor.getString(cursor.getColumnIndex("company"));
            userInfo.address = cursor.getString(cursor.getColumnIndex("address"));
            dataList.add(userInfo);
        }
        cursor.close();
        ViewUtils.log("PhoneContactHelper", "Query DAO BY CONTACTS : data Size:" + dataList.size());
        return dataList;
    }

    /**
     * The order of steps matters. It reads the device book, upserts it, then re-reads the whole
     * table, so rows saved earlier that are no longer in the address book still appear. It sorts
     * by nickname and posts message 2.
     */
    public void syncContacts(final Context context) {
        this.getWorkHandler().post(() -> {
            final ArrayList<CallUserInfo> addressBook = queryAddressBook(context);
            saveContacts(addressBook);
            final ArrayList<CallUserInfo> querySaved = queryAllContacts();
            Collections.sort(querySaved, USER_NICKNAME_COMPARATOR);
            final Message msg = uiHandler.obtainMessage();
            msg.what = 2;
            msg.obj = querySaved;
            uiHandler.sendMessage(msg);
        });
    }

    // 1: 已保存联系人加载完成；2: 通讯录同步完成；3: 通讯录读取完成
    @Override
    public boolean handleMessage(final Message msg) {
        // Each case is skipped when its listener is null. The casts require that the listeners are
        // a CallInvitationPopup (1, 2) or a ContactListDialog (3).
        switch (msg.what) {
            case 1: {
                if (this.listCallback != null) {
                    final CallInvitationPopup popup = (CallInvitationPopup)this.listCallback;
                    // The adapter's items are cleared directly before addAll, so the adapter ends
                    // up holding exactly the new list.
                    popup.userList = (List)msg.obj;
                    popup.adapter.items.clear();
                    popup.adapter.addAll(popup.userList);
                    popup.adapter.notifyDataSetChanged();
                    break;
                }
                break;
            }
            case 2: {
                if (this.listCallback != null) {
                    final List list = (List)msg.obj;
                    final CallInvitationPopup popup = (CallInvitationPopup)this.listCallback;
                    // Only the sync result dismisses the popup's loading dialog, and only when one
                    // is set.
                    if (popup.loadingDialog != null) {
                        popup.loadingDialog.dismiss();
                    }
                    popup.userList = list;
                    popup.adapter.items.clear();
                    popup.adapter.addAll(popup.userList);
                    popup.adapter.notifyDataSetChanged();
                    break;
                }
                break;
            }
            case 3: {
                if (this.listListener != null) {
                    final ContactListDialog dialog = (ContactListDialog)this.listListener;
                    dialog.contactList = (List)msg.obj;
                    dialog.adapter.items.clear();
                    dialog.adapter.addAll(dialog.contactList);
                    dialog.adapter.notifyDataSetChanged();
                    break;
                }
                break;
            }
        }
        // Returning false tells the Handler to fall through to its own handleMessage, which a
        // plain Handler leaves empty.
        return false;
    }

    /**
     * Reads only the local table. It queues behind any pending sync on the same thread, so it sees
     * the rows that sync wrote.
     */
    public void reloadContacts() {
        this.getWorkHandler().post(() -> {
            final ArrayList<CallUserInfo> querySaved = queryAllContacts();
            Collections.sort(querySaved, USER_NICKNAME_COMPARATOR);
            final Message msg = uiHandler.obtainMessage();
            msg.what = 1;
            msg.obj = querySaved;
            uiHandler.sendMessage(msg);
        });
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        // telephone is the primary key that replace and delete rely on, and username is NOT NULL,
        // so every saved user needs a nickname. id is a text copy derived from the phone number.
        db.execSQL("create TABLE contacts(id text ,userid integer not null,username varchar(20) not null,telephone text primary key not null,email text,rank text,company text ,address text ,localstatus integer );");
        db.setLocale(Locale.CHINESE);
    }

    @Override
    public void onOpen(final SQLiteDatabase db) {
        if (!db.isReadOnly()) {
            this.database = db;
            db.execSQL("PRAGMA foreign_keys = 1;");
            db.execSQL(String.format("PRAGMA foreign_keys = %s", "ON"));
        }
    }

    /**
     * Clears the values and fills one row from the user. localstatus is never put, so it stays
     * null after a replace.
     */
    public final ContentValues fillValues(final CallUserInfo user, final ContentValues values) {
        values.clear();
        // The pattern "/+" matches runs of slash characters. For example, "+8613812345678" keeps
        // its plus sign, so id equals telephone unless the number contains slashes.
        values.put("id", user.userPhoneNumber.replaceAll("/+", ""));
        values.put("userid", user.userId);
        values.put("username", user.userNickname);
        values.put("telephone", user.userPhoneNumber);
        values.put("email", user.email);
        values.put("address", user.address);
        values.put("rank", user.rank);
        values.put("company", user.company);
        return values;
    }

    /**
     * Empty. With the version fixed at 1, no upgrade path exists yet.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    }

    /**
     * Has no methods. handleMessage casts the listener to ContactListDialog to reach its list and
     * adapter.
     */
    public interface ContactsUpdateListener {
    }

    /**
     * Has no methods. handleMessage casts the callback to CallInvitationPopup to reach its list,
     * adapter and loading dialog.
     */
    public interface ListUpdateCallback {
    }
}
