/*
 * Refreshes the contact directory off the UI thread. doInBackground receives one '^'-delimited
 * message and parses its header. When the header's mode is 0 and its flag is not 1, the task
 * clears two tables and re-inserts every payload row as a person in one transaction. It then
 * stores counts and a sync date in ContactPrefs and rebuilds a department tree from the stored qy
 * and BMMC values. A ProgressDialog opened in the constructor shows progress, and onPostExecute
 * closes it, loads the friend list and, through TaskFinishAdapter, calls the registered
 * FinishCallback.
 */
package com.ixronix.wzlib.wzcontact.sync;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.text.format.Time;
import android.util.Log;
import android.widget.Toast;

import com.ixronix.wzlib.wzcontact.database.ContactDao;
import com.ixronix.wzlib.wzcontact.database.ContactPrefs;
import com.ixronix.wzlib.wzcontact.model.ContactRecord;
import com.ixronix.wzlib.wzcontact.model.ContactFields;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.StringTokenizer;

public class ContactUpdateTask extends AsyncTask<String, Integer, String> {
    Context context;
    String chCode;
    /**
     * Reassigned by parseAndImport and saveCompanyCode; importContactLine, rebuildTree and
     * saveGroupNodes use whichever instance was assigned last.
     */
    ContactDao db;
    ContactPrefs prefs;
    /**
     * current is the loop index of the row being imported and total the number of payload rows;
     * both are written on the background thread and read by onProgress on the UI thread.
     */
    int current, total;
    public FinishCallback listener;
    ProgressDialog dialog;
    String text = new String();
    /**
     * taskType, mode, tag and flag come from header tokens 0 to 3; a missing token leaves its
     * field at 0 or null.
     */
    int taskType;
    int mode;
    String tag;
    int flag;

    public ContactUpdateTask(Context context) {
        this.context = context;
        prefs = new ContactPrefs(this.context);
        prefs.init();
        dialog = new ProgressDialog(context, 0);

        dialog.setMessage("开始更新联系人...");
        dialog.setCancelable(false);
        // The context must be an Activity or this cast throws ClassCastException; the dialog is
        // shown only while that activity is not finishing.
        Activity activity = (Activity) this.context;
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    protected String parseAndImport(String... params) {
        // StringTokenizer skips empty tokens, so in "1^^0" the second token is "0" and every later
        // header field shifts one position.
        StringTokenizer stringTokenizer = new StringTokenizer(params[0], "^");
        stringTokenizer.countTokens();
        int i = 0;
        String token;
        while (stringTokenizer.hasMoreTokens()) {
            token = stringTokenizer.nextToken();
            if (token != null) {
                switch (i) {
                    case 0:
                        // 消息类型
                        taskType = Integer.parseInt(token);
                        break;
                    case 1:
                        // 是否读取增量消息 增量(0/1)
                        mode = Integer.parseInt(token);
                        break;
                    case 2:
                        // 通讯录数据版本号
                        tag = token;
                        break;
                    case 3:
                        // 是否读取成功通讯录(0/1)
                        flag = Integer.parseInt(token);
                        break;
                }
            }
            i++;
        }

        // Incremental messages (mode not 0) and flag 1 end the task here: "1^0^v^0^..." goes on,
        // while "1^1^..." returns at once.
        if (mode != 0 || flag == 1) {
            return null;
        }

        String src = params[0];
        String str = new String();
        // The payload is the text after the last '^'; with no '^' at all, lastIndexOf gives -1 and
        // the whole message is used.
        int index = src.lastIndexOf("^");
        str = src.substring(index + 1);

        if (str == null) {
            return null;
        }

        // The regex matches the literal four characters backslash, r, backslash, n rather than a
        // real CR LF, and split drops trailing empty rows.
        String [] contacts = str.split("\\\\r\\\\n");
        total = contacts.length;
        Log.v("contact lenght--->", "" + total);
        // A payload with no row separator gives one row and skips the import; the same threshold
        // gates the prefs update below.
        if (total >= 2) {
            db = new ContactDao(this.context);

            db.openDatabase();

            // Both tables are cleared inside the transaction, so a failed import rolls them back.
            db.beginTransaction();
            boolean imported = false;
            try {
                db.deleteTable("t_ryxx");
                db.deleteTable("bmmc_table");
                for (current = 0; current < total; current++) {

                    Log.v("contact index--->", "" + current);
                    importContactLine(contacts[current]);
                    // The percentage is taken before current advances, so total 4 publishes 0, 25,
                    // 50 and 75 and never 100.
                    publishProgress(((int) ((float) current / total * 100.0F)));
                }
                db.commitTransaction();
                // Set only after the commit, so an exception from any row makes the method return
                // before prefs are touched or the tree is rebuilt.
                imported = true;
            } catch (Exception e) {
                e.printStackTrace();
                Log.v("csdn", e.getMessage());
            } finally {
                db.endTransaction();
            }
            db.closeDatabase();
            if (!imported) {
                return null;
            }
        }
        // The stored count is the number of payload rows, including any that importContactLine
        // skipped as too short.
        if (total > 1) {

            ContactPrefs prefs = new ContactPrefs(this.context);
            prefs.init();
            chCode = prefs.getPhoneNumber();
            prefs.setCount(String.valueOf(total));
            prefs.setWebCount(String.valueOf(total));

            // The stored phone number is the CH value used to find this user's own row.
            saveCompanyCode(chCode);

        }

        rebuildTree();
        return null;
    }

    public void setListener(FinishCallback listener) {
        this.listener = listener;
    }

    protected void onUpdateFinished(String result) {
        dialog.setMessage("更新完毕");
        Activity activity = (Activity) this.context;
        if (activity != null && !activity.isFinishing()) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        Toast.makeText(this.context, "更新完毕", Toast.LENGTH_SHORT).show();
        // Runs whatever happened in the background, because parseAndImport returns null on every
        // path.
        prefs.setBmmcEnabled(true);
        FriendListLoader loader = new FriendListLoader(this.context);
        loader.loadFriends();
        // The adapter forwards the friend list's loaded event to this task's FinishCallback.
        loader.setListener(new TaskFinishAdapter(this));
    }

    protected void onProgress(Integer... params) {
        dialog.setProgress(current);
        dialog.setMessage("共" + total + "联系人，正在更新" + current + "/" + total);
    }

    /**
     * Must run while parseAndImport holds the database open inside its transaction, because it
     * inserts through the shared db.
     */
    public void importContactLine(String src) {
        ContactRecord contact = new ContactRecord();
        // The regex matches a literal backslash followed by 'a'; the limit of 15 leaves any extra
        // separators inside the last field, and rows with fewer fields are logged and skipped
        // without throwing, so they do not abort the transaction.
        String [] infos = src.split("\\\\a",15);
        if (infos.length < 15) {
            Log.v("contact is fit--->", infos.length + "");
            return;
        }
        // Every ASCII space is removed, including inner ones, so " 13 800 " is stored as "13800".
        contact.jgbm = infos[0] != null ? infos[0].replaceAll(" ", "") : "";
        contact.jtbm = infos[1] != null ? infos[1].replaceAll(" ", "") : "";
        contact.dh = infos[2] != null ? infos[2].replaceAll(" ", "") : "";
        contact.jtmc = infos[3] != null ? infos[3].replaceAll(" ", "") : "";
        contact.qy = infos[4] != null ? infos[4].replaceAll(" ", "") : "";
        contact.bmmc = infos[5] != null ? infos[5].replaceAll(" ", "") : "";
        contact.xm = infos[6] != null ? infos[6].replaceAll(" ", "") : "";
        contact.qp = infos[7] != null ? infos[7].replaceAll(" ", "") : "";
        contact.jp = infos[8] != null ? infos[8].replaceAll(" ", "") : "";
        contact.ch = infos[9] != null ? infos[9].replaceAll(" ", "") : "";
        contact.sjlx = infos[10] != null ? infos[10].replaceAll(" ", "") : "";
        contact.zj = infos[11] != null ? infos[11].replaceAll(" ", "") : "";
        contact.cz = infos[12] != null ? infos[12].replaceAll(" ", "") : "";
        contact.email = infos[13] != null ? infos[13].replaceAll(" ", "") : "";
        contact.qq = infos[14] != null ? infos[14].replaceAll(" ", "") : "";


        db.insertPerson(contact);

    }

    /**
     * Reads the first person whose CH equals the given value and, when its JGBM and JTBM are
     * non-null, stores today's date in prefs as year, month and day text.
     */
    public void saveCompanyCode(String CH) {
        String[] columns = new String[]{"JGBM", "JTBM", "JTMC", "XM"};
        String selection = "CH =" + CH;
        String[] selectionArgs = null;
        String orderBy = null;
        db = new ContactDao(this.context);
        try {
            db.openDatabase();
            Cursor cursor = null;
            cursor = db.queryPersons(columns, selection, selectionArgs, orderBy);
            // The date follows the GMT+8 zone, not the device's zone.
            Time time = new Time("GMT+8");
            time.setToNow();
            int year = time.year;
            // Time.month is zero-based
            int month = time.month + 1;
            int day = time.monthDay;
            int minute = time.minute;
            int hour = time.hour;
            int sec = time.second;


            // Only the first matching row is read; with no match, nothing is stored.
            if (cursor.moveToFirst()) {
                String JGBM = cursor.getString(cursor.getColumnIndex("JGBM"));
                String JTBM = cursor.getString(cursor.getColumnIndex("JTBM"));
                String JTMC = cursor.getString(cursor.getColumnIndex("JTMC"));
                String USERNAME = cursor.getString(cursor.getColumnIndex("XM"));

                if (JGBM != null && JTBM != null) {
                    ContactPrefs prefs = new ContactPrefs(this.context);
                    prefs.init();
                    Log.e("SetUserCode: ", "SetUserCode: " + JTBM);
                    prefs.setTime(year + "年 " + month + "月 " + day +
                            "日 " );
                }

            }
            db.closeDatabase();
        } catch (SQLiteException e) {
            Log.v("getContacts caught", e.getMessage());
        }


    }


    /**
     * Collects the distinct qy values, then each qy's department names, then writes one tree per
     * qy; any exception is printed and the database is closed in finally.
     */
    private void rebuildTree() {

        ArrayList<String> bm = new ArrayList<String>();
        HashMap<String, ArrayList<String>> bmData = new HashMap<String, ArrayList<String>>();
        /*
         * 获取所有的qy字段值
		 */
        try {
            db.openDatabase();

            Cursor dic = db.queryDistinct("qy");
            if (dic.moveToFirst()) {

                do {
                    bm.add(dic.getString(dic.getColumnIndex("QY")));

                } while (dic.moveToNext());
            }
            dic.close();
		/*
         * 获取每个qy下所有bmmc字段的值
		 */
            for (int i = 0; i < bm.size(); i++) {

                Cursor cursor = db.queryDepartments(bm.get(i));
                ArrayList<String> data = new ArrayList<String>();

                if (cursor.moveToFirst()) {

                    do {
                        data.add(cursor.getString(cursor.getColumnIndex("BMMC")));

                    } while (cursor.moveToNext());
                }

                cursor.close();
                // Duplicate department names within a qy are kept here and merged in
                // saveGroupNodes.
                bmData.put(bm.get(i), data);
            }

            for (int i = 0; i < bm.size(); i++) {

                ArrayList<String> groupNodes = new ArrayList<String>();
                groupNodes = bmData.get(bm.get(i));
                saveGroupNodes(bm.get(i), groupNodes);
            }




        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            db.closeDatabase();


        }

    }

    private void saveGroupNodes(String bm, ArrayList<String> data) {

		/****
         * 第一步获得分割后的树结点格式 如：江西省@上饶市@万年县 ，分成 江西省 上饶市 万年县
		 */

        ArrayList<ContactFields> innerNodes = new ArrayList<ContactFields>();

        // For example "A@B@C" yields three nodes: A at level 0 with no parent, B at level 1 with
        // parent A, and C at level 2 with parent B, whose full names are "A", "A@B" and "A@B@C".
        for (int i = 0; i < data.size(); i++) {
            String s = "";
            s = s + data.get(i);

            String[] nodes = s.split("@");// 按照"@"对字符串进行分割

            for (int k = 0; k < nodes.length; k++) {
                ContactFields innerNote = new ContactFields();
                String str = "";


                // Joins segments 0 to k with '@' and then drops the trailing '@', giving the path
                // from the root to this node.
                for (int j = 0; j <= k; j++) {

                    str = str + nodes[j] + "@";

                }

                if (str.endsWith("@")) {
                    str = str.substring(0, str.lastIndexOf("@"));
                }

                innerNote.setRemark(str);
                innerNote.setSortKey(nodes[k]);
                innerNote.setName("" + k);
                innerNote.setAvatar(bm);
                innerNote.setPhone("1");
                if (k == 0) {
                    innerNote.setEmail("");
                } else {
                    innerNote.setEmail("" + nodes[k - 1]);
                }
                // An empty department name splits to a single empty segment and adds no node.
                if (!s.equals("")) {
                    innerNodes.add(innerNote);
                }

            }
        }

 		  /****************************** 处理树名称相同单位 *****************/

        ArrayList<ContactFields> tests = new ArrayList<ContactFields>();
        HashSet<Integer> test = new HashSet<Integer>();

        // Nodes with the same level, name and parent name are duplicates. Each unmarked node marks
        // its later matches, so the first occurrence survives. Only the immediate parent is
        // compared, so "A@B@X" and "C@B@X" give a single X at level 2.
        for (int i = 0; i < innerNodes.size(); i++) {
            ContactFields g = new ContactFields();
            g = innerNodes.get(i);
            if (!test.contains(i)) {
                for (int k = 0; k < innerNodes.size(); k++) {
                    ContactFields s = new ContactFields();
                    s = innerNodes.get(k);
                    if (i != k && g.getName().equals(s.getName())
                            && g.getSortKey().equals(s.getSortKey())
                            && g.getEmail().equals(s.getEmail())) {
                        test.add(k);
                    }
                }
            }
        }

        for (int i = 0; i < innerNodes.size(); i++) {
            ContactFields g = new ContactFields();
            g = innerNodes.get(i);
            if (!test.contains(i)) {
                tests.add(g);
            }
        }

        // is_node stays "1" unless another node names this one as its parent at a different level,
        // in which case it becomes "0": with A and A@B, A gets "0" and B keeps "1".
        for (int i = 0; i < tests.size(); i++) {
            ContactFields t = new ContactFields();
            t = tests.get(i);
            for (int j = 0; j < tests.size(); j++) {

                if (t.getSortKey().equals(tests.get(j).getEmail())
                        && !t.getName().equals(tests.get(j).getName())) {
                    tests.get(i).setPhone("0");
                    break;
                }
            }
        }
        // All tree rows for this qy are inserted in one transaction.
        db.beginTransaction();

        for (int i = 0; i < tests.size(); i++) {
            ContactFields group = new ContactFields();
            group = tests.get(i);
            ContentValues values = new ContentValues();
            // Columns: name is the segment, level is the depth, parent_name is the parent segment
            // and all_name is the full '@' path.
            values.put("name", group.getSortKey());
            values.put("level", group.getName());
            values.put("is_node", group.getPhone());
            values.put("parent_name",
                    group.getEmail());
            values.put("qy", group.getAvatar());
            values.put("all_name", group.getRemark());

            Log.v("BMMC", group.getAvatar() + "--" + group.getSortKey() + "---"
                    + group.getName() + "---" + group.getEmail());
            db.insertBranch(values);
        }

        db.commitTransaction();

        db.endTransaction();

    }

    @Override
    protected String doInBackground(String... params) {

        // Runs on the background thread and always returns null.
        return parseAndImport(params);
    }

    @Override
    protected void onCancelled() {

        super.onCancelled();
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the UI thread after the background work, whether or not the import took place.
        onUpdateFinished(result);

    }

    @Override
    protected void onPreExecute() {
        Toast.makeText(this.context, "开始更新", Toast.LENGTH_SHORT).show();

    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // onProgress ignores these values and reads the current and total fields instead.
        onProgress(values);
    }

}
