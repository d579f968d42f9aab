/*
 * Reads phone and SIM details through TelephonyManager and reads or writes the device address book
 * through ContactsContract. The two static methods work only on a passed-in Context: addContact
 * writes one CallUserInfo as a new raw contact, and getAllContacts builds a CallUserInfo for each
 * contact. The instance methods share the Context and TelephonyManager captured by the
 * constructor. getPhoneInfo, getIccid and getNativePhoneNumber check runtime permissions before
 * reading, while getProvidersName reads the operator code without a permission check.
 */
package com.drabefen.fastmeetingcloud.util;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.drabefen.log.Logger;
import com.drabefen.manager.util.ValidatorUtil;
import com.drabefen.nativeapi.adaptor.CallUserInfo;

import java.util.ArrayList;

public class PhoneInfoUtils {

    /**
     * Log tag passed to Logger when addContact fails.
     */
    public static String TAG = "PhoneInfoUtils";

    /**
     * Fetched once in the constructor; getProvidersName, getIccid and getNativePhoneNumber read
     * through it.
     */
    public TelephonyManager telephonyManager;

    public Context context;
    /**
     * Holds the operator code from the most recent getProvidersName call; nothing else in this
     * class sets it.
     */
    public String networkOperator;

    public PhoneInfoUtils(Context context) {
        this.context = context;
        telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * add contact
     */
    public static boolean addContact(Context context, CallUserInfo user) {
        // Returns true once every insert has run. Any exception is logged and turns into false,
        // for example a SecurityException when contact write permission is missing. Rows inserted
        // before the failure stay in the provider.
        try {
            ContentValues values = new ContentValues();
            // An empty raw contact is inserted first only to obtain its id. Every later Data row
            // points at it through RAW_CONTACT_ID, so a user with all fields empty still leaves a
            // blank contact.
            Uri rawContactUri = context.getContentResolver().insert(
                    ContactsContract.RawContacts.CONTENT_URI, values);
            long rawContactId = ContentUris.parseId(rawContactUri);
            String name = user.userNickname;
            if (name != null && !name.isEmpty()) {
                // The same ContentValues is reused for each row, so clearing drops the previous
                // row's MIMETYPE and data columns before the next insert.
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
                values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, name);
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            }
            String phone = user.userPhoneNumber;
            if (phone != null && !phone.isEmpty()) {
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
                // The number is filed as TYPE_MOBILE; the email, organization and postal rows
                // below use their TYPE_WORK values.
                values.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            }
            String email = user.email;
            if (email != null && !email.isEmpty()) {
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
                values.put(ContactsContract.CommonDataKinds.Email.DATA, email);
                values.put(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            }
            String title = user.rank;
            String company = user.company;
            // The organization row depends on company alone. Rank goes in as TITLE even when it is
            // null or empty, and a rank without a company is not written.
            if (company != null && !company.isEmpty()) {
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE);
                values.put(ContactsContract.CommonDataKinds.Organization.COMPANY, company);
                values.put(ContactsContract.CommonDataKinds.Organization.TITLE, title);
                values.put(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK);
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            }
            String address = user.address;
            if (address != null && !address.isEmpty()) {
                values.clear();
                values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
                values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE);
                // The whole address goes into the single FORMATTED_ADDRESS column rather than into
                // separate street, city or postcode fields.
                values.put(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, address);
                values.put(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK);
                context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
                values.clear();
            }
            return true;
        } catch (Exception e) {
            Logger.info(TAG, e.getMessage());
            return false;
        }
    }

    /**
     * get contact
     */
    public static ArrayList<CallUserInfo> getAllContacts(Context context) {
        // Returns an empty list when the contacts query yields no cursor. Otherwise it adds one
        // CallUserInfo per contact row, each filled by four extra queries for phone, email, postal
        // address and organization.
        ArrayList<CallUserInfo> contacts = new ArrayList<>();
        Cursor c = context.getContentResolver().query(
                ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        if (c != null) {
            while (c.moveToNext()) {
                CallUserInfo contact = new CallUserInfo();
                contact.localState = 1;

                String contactId = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
                String name = c.getString(c.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                contact.userId = Long.parseLong(contactId);
                contact.userNickname = name;

                // The phone, email and address lookups filter by CONTACT_ID with contactId joined
                // into the selection string. The organization lookup below passes it as a
                // selection argument instead.
                Cursor phones = context.getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
                // keeps the last number read when none of them is valid
                while (phones.moveToNext()) {
                    String phone = phones.getString(phones.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.NUMBER));
                    // Dashes and spaces are stripped before validation, so "1-23 45" is tested as
                    // "12345".
                    phone = phone.replace("-", "").replaceAll(" ", "");
                    contact.userPhoneNumber = phone;
                    // The first number that passes ValidatorUtil.isPhoneNumber wins and ends the
                    // loop.
                    if (ValidatorUtil.isPhoneNumber(phone)) {
                        break;
                    }
                }
                phones.close();
                Cursor emails = context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + contactId, null, null);
                while (emails.moveToNext()) {
                    String email = emails.getString(emails.getColumnIndex(
                            ContactsContract.CommonDataKinds.Email.DATA1));
                    // Only the first non-empty email is kept; later ones are ignored.
                    if (email != null && email.length() > 0) {
                        contact.email = email;
                        break;
                    }
                }
                emails.close();
                Cursor address = context.getContentResolver().query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = " + contactId, null, null);
                while (address.moveToNext()) {
                    String addr = address.getString(address.getColumnIndex(
                            ContactsContract.CommonDataKinds.StructuredPostal.DATA1));
                    // DATA1 is the formatted-address column that addContact writes through
                    // FORMATTED_ADDRESS; the first non-empty value is kept.
                    if (addr != null && addr.length() > 0) {
                        contact.address = addr;
                        break;
                    }
                }
                address.close();
                // Organization rows live in the generic Data table, so the query filters by both
                // contact id and the organization MIME type.
                String oraWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
                String[] orgWhereParams = new String[]{contactId,
                        ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE};
                Cursor orgCur = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                        null, oraWhere, orgWhereParams, null);
                // Only the first organization row is read. Company and rank are set only when
                // non-empty; otherwise those fields are left untouched.
                if (orgCur.moveToFirst()) {
                    String orgName = orgCur.getString(orgCur.getColumnIndex(
                            ContactsContract.CommonDataKinds.Organization.DATA));
                    String title = orgCur.getString(orgCur.getColumnIndex(
                            ContactsContract.CommonDataKinds.Organization.TITLE));
                    if (orgName != null && orgName.length() > 0) {
                        contact.company = orgName;
                    }
                    if (title != null && title.length() > 0) {
                        contact.rank = title;
                    }
                }
                orgCur.close();
                contacts.add(contact);
            }
            c.close();
        }
        return contacts;
    }

    /**
     * 获取SIM卡及运营商信息
     *
     * @return 无相关权限时返回空串
     */
    public String getPhoneInfo() {
        // Fetches its own TelephonyManager from context instead of using the field set in the
        // constructor.
        TelephonyManager telephonyManager = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);

        StringBuffer sb = new StringBuffer();
        // The early return happens only when all three permissions are denied. Holding any one of
        // READ_SMS, READ_PHONE_NUMBERS or READ_PHONE_STATE lets every getter below run.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_SMS)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_NUMBERS)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }

        // Each value goes on its own line as "\nName = value", so the result starts with a
        // newline, and a getter that returns null shows up as the text "null".
        sb.append("\nLine1Number = " + telephonyManager.getLine1Number());
        sb.append("\nnetworkOperator = " + telephonyManager.getNetworkOperator());
        sb.append("\nnetworkOperatorName = " + telephonyManager.getNetworkOperatorName());
        sb.append("\nSimCountryIso = " + telephonyManager.getSimCountryIso());
        sb.append("\nSimOperator = " + telephonyManager.getSimOperator());
        sb.append("\nSimOperatorName = " + telephonyManager.getSimOperatorName());
        sb.append("\nSimSerialNumber = " + telephonyManager.getSimSerialNumber());
        sb.append("\nSubscriberId(IMSI) = " + telephonyManager.getSubscriberId());

        return sb.toString();
    }

    public String getProvidersName() {
        // Also caches the code in the networkOperator field as a side effect.
        networkOperator = telephonyManager.getNetworkOperator();
        // Maps a fixed set of operator codes to three fixed display names, with the first two
        // codes sharing one name. Any other code, including an empty one, yields "N/A".
        if (networkOperator.equals("46000") || networkOperator.equals("46002")) {
            return "\u4e2d\u56fd\u79fb\u52a8";
        }
        if (networkOperator.equals("46001")) {
            return "\u4e2d\u56fd\u8054\u901a";
        }
        if (networkOperator.equals("46003")) {
            return "\u4e2d\u56fd\u7535\u4fe1";
        }
        return "N/A";
    }

    /**
     * 获取SIM卡的iccid
     *
     * @return 无权限时返回"N/A"
     */
    public String getIccid() {
        // Unlike getPhoneInfo and getNativePhoneNumber, only READ_PHONE_STATE unlocks this value;
        // READ_SMS or READ_PHONE_NUMBERS alone still gives "N/A".
        int hasCallPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (hasCallPermission != PackageManager.PERMISSION_GRANTED) {
            return "N/A";
        }
        // A null from TelephonyManager is passed straight through, so callers can get null as well
        // as "N/A".
        return telephonyManager.getSimSerialNumber();  //ICCID
    }

    /**
     * 获取本机号码
     *
     * @return 无任何相关权限时返回"N/A"
     */
    public String getNativePhoneNumber() {
        String NativePhoneNumber = "N/A";
        int hasSmsPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS);
        int havePhoneNumbersPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_NUMBERS);
        int havePhoneStatePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        // Any one of the three permissions is enough, the same rule getPhoneInfo uses.
        // getLine1Number may still give null or an empty string, which is returned as is.
        if (hasSmsPermission == PackageManager.PERMISSION_GRANTED
                || havePhoneNumbersPermission == PackageManager.PERMISSION_GRANTED
                || havePhoneStatePermission == PackageManager.PERMISSION_GRANTED) {
            NativePhoneNumber = telephonyManager.getLine1Number();
        }

        return NativePhoneNumber;
    }

}
