/*
 * Reads and writes the app's login, identity, unit and security settings in the private
 * SharedPreferences file named params. initPrefs must run after construction and before any other
 * call, because every accessor goes through prefs, which stays null until then. String setters
 * delegate to TextUtils2.putStringPref, while the int and boolean setters and the two clear
 * methods write with commit. When a key is absent, getters fall back to an empty string, false, or
 * 5 for the lock time. saveMap and getMap store a string map as a single JSON object string.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.TextUtils2;

public class AppPreferences {

    /**
     * Null until initPrefs runs; any getter or setter called earlier throws NullPointerException.
     */
    public SharedPreferences prefs;
    public Context context;

    /**
     * Only keeps the context; the preferences file is opened later, in initPrefs.
     */
    public AppPreferences(Context context) {
        this.context = context;
    }

    public void setAccessToken(String token) {
        TextUtils2.putStringPref(prefs, "accessToken", token);
    }

    public void setCurrentCode(String currentCode) {
        TextUtils2.putStringPref(prefs, "currentCode", currentCode);
    }

    public void setCurrentIdentity(String currentIdentity) {
        TextUtils2.putStringPref(prefs, "currentIdentity", currentIdentity);
    }

    public void setCurrentIdentityAndUnit(String currentIdentityAndUnit) {
        TextUtils2.putStringPref(prefs, "currentIdentityAndUnit", currentIdentityAndUnit);
    }

    public void setCurrentUnitCode(String currentUnitCode) {
        TextUtils2.putStringPref(prefs, "currentUnitCode", currentUnitCode);
    }

    public void setCurrentUnitId(String currentUnitId) {
        TextUtils2.putStringPref(prefs, "currentUnitId", currentUnitId);
    }

    public void setCurrentUnitName(String currentUnitName) {
        TextUtils2.putStringPref(prefs, "currentUnitName", currentUnitName);
    }

    public void setCurrentUnitPid(String currentUnitPid) {
        TextUtils2.putStringPref(prefs, "currentUnitPid", currentUnitPid);
    }

    public void setCurrentUnitTreeOperation(int operation) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("currentUnitTreeOperation", operation);
        // commit writes synchronously on the calling thread, and its boolean result is ignored
        // here.
        editor.commit();
    }

    public void setFriendRequestCount(int count) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("friendRequestCount", count);
        editor.commit();
    }

    public void setIdentityList(String identity_list) {
        TextUtils2.putStringPref(prefs, "identityList", identity_list);
    }

    public void setHasGesture(boolean isHasGesture) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isHasGesture", isHasGesture);
        editor.commit();
    }

    public void setUseFingerprint(boolean isUseFingerprint) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isUseFingerprint", isUseFingerprint);
        editor.commit();
    }

    /**
     * Serializes every entry into one JSON object stored as a string under key, e.g. {a=1} becomes
     * {"a":"1"}; a JSONException stops the loop, but the entries added before it are still saved.
     */
    public void saveMap(String key, Map<String, String> map) {
        SharedPreferences.Editor editor = prefs.edit();
        Set set = map.entrySet();
        Iterator iterator = set.iterator();
        JSONObject datajson = new JSONObject();
        try {
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                datajson.put((String) entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        editor.putString(key, datajson.toString());
        editor.commit();
    }

    public void setName(String name) {
        TextUtils2.putStringPref(prefs, "name", name);
    }

    public void setPersonalId(String personal_id) {
        TextUtils2.putStringPref(prefs, "personalId", personal_id);
    }

    public void setPersonalInfo(String personal_info) {
        TextUtils2.putStringPref(prefs, "personalInfo", personal_info);
    }

    public void setRefreshToken(String refreshToken) {
        TextUtils2.putStringPref(prefs, "refreshToken", refreshToken);
    }

    /**
     * Resets all login and identity keys in one editor and a single commit, so they change
     * together; isRealNameCorrect goes back to true, not false. Keys not written here, such as the
     * gesture and fingerprint flags, lockTime, personalId, userId, mobile and yszcUrl, survive
     * logout.
     */
    public void clearLoginState() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isLogin", false);
        editor.putString("accessToken", "");
        editor.putString("refreshToken", "");
        editor.putBoolean("isRyLogin", false);
        editor.putString("ryToken", "");
        editor.putString("cookie", "");
        editor.putString("name", "");
        editor.putString("personalInfo", "");
        editor.putBoolean("isRealName", false);
        editor.putBoolean("isRealNameCorrect", true);
        editor.putString("identityList", "");
        editor.putString("currentCode", "");
        editor.putString("currentIdentity", "");
        editor.putString("currentUnitCode", "");
        editor.putString("currentUnitId", "");
        editor.putString("currentUnitName", "");
        editor.putString("currentUnitPid", "");
        editor.putInt("currentUnitTreeOperation", 0);
        editor.putString("currentIdentityAndUnit", "");
        editor.putBoolean("isSwitchIdentity", false);
        editor.putString("currentJtbm", "");
        editor.putString("currentJtmc", "");
        editor.putString("currentOrgCode", "");
        editor.putString("currentDeptCode", "");
        editor.putString("currentDeptName", "");
        editor.commit();
    }

    /**
     * Resets a subset of the keys clearLoginState resets, so isLogin and the access and refresh
     * tokens stay as they are.
     */
    public void clearRyLogin() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isRyLogin", false);
        editor.putString("ryToken", "");
        editor.putString("cookie", "");
        editor.commit();
    }

    public String getAccessToken() {
        return prefs.getString("accessToken", "");
    }

    public String getCurrentCode() {
        return prefs.getString("currentCode", "");
    }

    public String getCurrentIdentity() {
        return prefs.getString("currentIdentity", "");
    }

    public String getCurrentIdentityAndUnit() {
        return prefs.getString("currentIdentityAndUnit", "");
    }

    public String getCurrentJtbm() {
        return prefs.getString("currentJtbm", "");
    }

    public String getCurrentOrgCode() {
        return prefs.getString("currentOrgCode", "");
    }

    public String getCurrentUnitName() {
        return prefs.getString("currentUnitName", "");
    }

    /**
     * No method here writes groupCode, and the same holds for meetingAlias, mobile, userId and
     * lockTime, so these keep their defaults unless other code writes them through prefs.
     */
    public String getGroupCode() {
        return prefs.getString("groupCode", "");
    }

    public boolean isHasGesture() {
        return prefs.getBoolean("isHasGesture", false);
    }

    public boolean isUseFingerprint() {
        return prefs.getBoolean("isUseFingerprint", false);
    }

    public int getLockTime() {
        return prefs.getInt("lockTime", 5);
    }

    /**
     * Reverses saveMap by parsing the stored JSON and copying each name with its value as a
     * string; when the key is missing, the empty default is not valid JSON, so the JSONException
     * is caught and an empty map is returned.
     */
    public Map<String, String> getMap(String key) {
        Map<String, String> map = new HashMap<String, String>();
        String tokenJson = prefs.getString(key, "");
        try {
            JSONObject jsonObject = new JSONObject(tokenJson);
            JSONArray nameArray = jsonObject.names();
            // names() gives null for an object with no entries, such as {}, and this guard then
            // leaves the map empty.
            if (nameArray != null) {
                for (int i = 0; i < nameArray.length(); i++) {
                    String name = nameArray.getString(i);
                    String value = jsonObject.getString(name);
                    map.put(name, value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    public String getMeetingAlias() {
        return prefs.getString("meetingAlias", "");
    }

    public String getMobile() {
        return prefs.getString("mobile", "");
    }

    public String getName() {
        return prefs.getString("name", "");
    }

    public String getPersonalId() {
        return prefs.getString("personalId", "");
    }

    public String getPersonalInfo() {
        return prefs.getString("personalInfo", "");
    }

    public String getUserId() {
        return prefs.getString("userId", "");
    }

    public String getYszcUrl() {
        return prefs.getString("yszcUrl", "");
    }

    /** The privacy policy's address, as the version check hands it out. */
    public void setYszcUrl(String yszcUrl) {
        TextUtils2.putStringPref(prefs, "yszcUrl", yszcUrl);
    }

    /**
     * Call this before any accessor; MODE_PRIVATE keeps the params file readable only by this app.
     */
    public void initPrefs() {
        prefs = context.getSharedPreferences("params", Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        return prefs.getBoolean("isLogin", false);
    }

    public void setRealName(boolean isRealName) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isRealName", isRealName);
        editor.commit();
    }

    public boolean isRealName() {
        return prefs.getBoolean("isRealName", false);
    }

    public void setRealNameCorrect(boolean isRealNameCorrect) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isRealNameCorrect", isRealNameCorrect);
        editor.commit();
    }

}
