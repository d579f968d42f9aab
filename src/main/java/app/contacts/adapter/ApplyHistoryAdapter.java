/*
 * Fills rows of an application history list from string maps, showing system name, application
 * time, audit result, audit opinion and audit time, and reuses rows through a holder kept in the
 * view tag. A pending result also names its auditors, parsed from a JSON array string. When a
 * callback is set, tapping the result opens the dialer for a single auditor or shows a chooser for
 * several. The tap reads its row from the callback activity's historyList by the same position, so
 * that list must hold the same rows in the same order as items.
 */
package app.contacts.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wizhe.jytusm.R;

import app.apply.ApplySystemHistoryHolder;
import app.apply.DialPhoneListener;
import app.util4.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyHistoryAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<HashMap<String, String>> items;
    /**
     * Only checked for null while binding; on a tap it is cast to ApplySystemHistoryHolder, so any
     * other implementation throws ClassCastException there.
     */
    public AuditCallback callback;

    public ApplyHistoryAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row inflates the layout and caches its views in a holder; a recycled row gets its
        // holder back from the tag, so every view below must be rewritten for the current
        // position.
        HistoryHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.system_history_item, parent, false);
            holder = new HistoryHolder();
            holder.nameView =  convertView.findViewById(R.id.tv_name);
            holder.applyTimeView =  convertView.findViewById(R.id.tv_applyTime);
            holder.auditResultView =  convertView.findViewById(R.id.tv_auditResult);
            holder.auditOpinionView =  convertView.findViewById(R.id.tv_auditOpinion);
            holder.auditTimeView =  convertView.findViewById(R.id.tv_auditTime);
            convertView.setTag(holder);
        } else {
            holder = (HistoryHolder) convertView.getTag();
        }

        final HashMap<String, String> item = items.get(position);
        String auditResult = item.get("auditResult");
        String auditors = item.get("auditors");

        holder.nameView.setText(item.get("sysname"));
        holder.applyTimeView.setText(item.get("createDate"));
        // A switch on a String needs a non-null value, so each item must carry auditResult; values
        // other than 0, 1 and 2 leave the colour and text of whatever row this view showed before.
        switch (auditResult) {
            case "0":
                holder.auditResultView.setTextColor(context.getResources().getColor(io.rong.imkit.R.color.mainColor));
                String auditPersonStr;
                // The bracketed text depends on the auditor count: none gives the no-auditor text,
                // one gives its name plus a full-width colon and mobile when the mobile is
                // non-empty, and more gives the tap-to-view prompt. For
                // [{"name":"A","mobile":"123"}] the row reads 待审（A：123）.
                try {
                    JSONArray auditArr = new JSONArray(auditors);
                    if(auditArr.length() > 0) {
                        if (auditArr.length() == 1) {
                            JSONObject auditor = auditArr.getJSONObject(0);
                            auditPersonStr = auditor.optString("name");
                            String mobile = auditor.optString("mobile");
                            if (!CommonUtils.isEmpty(mobile)) {
                                auditPersonStr += "：" + mobile;
                            }
                        } else {
                            auditPersonStr = "点击查看审核人";
                        }
                    }else{
                        auditPersonStr = "暂无审核人";
                    }
                }catch(JSONException je){
                    // Unparseable auditors still show the pending label, with empty brackets.
                    auditPersonStr = "";
                    je.printStackTrace();
                }
                holder.auditResultView.setText("待审（" + auditPersonStr + "）");
                break;
            case "1":
                holder.auditResultView.setTextColor(context.getResources().getColor(R.color.headGreenColor));
                holder.auditResultView.setText("通过");
                break;
            case "2":
                holder.auditResultView.setTextColor(context.getResources().getColor(R.color.errorColor));
                holder.auditResultView.setText("拒绝");
                break;
        }
        holder.auditOpinionView.setText(item.get("auditMsg"));
        holder.auditTimeView.setText(item.get("auditCzsj"));
        if(callback != null){
            // A fresh listener is built on each bind and captures position, so the tap acts on the
            // row last bound into this view.
            holder.auditResultView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApplySystemHistoryHolder listener = (ApplySystemHistoryHolder) callback;
                    HashMap<String, String> clicked = listener.activity.historyList.get(position);
                    String clickedResult = clicked.get("auditResult");
                    String clickedAuditors = clicked.get("auditors");
                    // 只有待审核的记录可以查看审核人
                    if (clickedResult.equals("0")) {
                        try {
                            JSONArray auditorArr = new JSONArray(clickedAuditors);
                            if (auditorArr.length() > 0) {
                                if (auditorArr.length() == 1) {
                                    // 只有一个审核人时直接拨号
                                    String mobile = auditorArr.getJSONObject(0).optString("mobile");
                                    // Nothing happens when the single mobile fails the
                                    // phone-number check; ACTION_DIAL only fills in the dialer and
                                    // does not place the call.
                                    if (CommonUtils.isPhoneNumber(mobile)) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        listener.activity.startActivity(intent);
                                    }
                                } else {
                                    // 多个审核人时弹出列表供选择
                                    ArrayList<String> auditorNames = new ArrayList<>();
                                    // Labels follow array order, so dialog item j matches array
                                    // entry j, and the whole array is handed to DialPhoneListener.
                                    for (int j = 0; j < auditorArr.length(); j++) {
                                        JSONObject auditor = auditorArr.getJSONObject(j);
                                        String auditorName = auditor.optString("name");
                                        String auditorMobile = auditor.optString("mobile");
                                        if (!CommonUtils.isEmpty(auditorMobile)) {
                                            auditorName = auditorName + "：" + auditorMobile;
                                        }
                                        auditorNames.add(auditorName);
                                    }
                                    // Sized from the array length, which equals the number of
                                    // labels added above.
                                    String[] nameArr = new String[auditorArr.length()];
                                    auditorNames.toArray(nameArr);
                                    new AlertDialog.Builder(listener.activity.activity)
                                            .setItems(nameArr, new DialPhoneListener(listener, auditorArr)).create()
                                            .show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Caches the five text views of one row so rebinding skips repeated findViewById lookups.
     */
    public class HistoryHolder {
        public TextView nameView;// 申请系统名称
        public TextView applyTimeView;// 申请时间
        public TextView auditResultView;// 审核结果（0：待审核）
        public TextView auditOpinionView;// 审核意见
        public TextView auditTimeView;// 审核时间
    }

    /**
     * Declares no methods; a non-null instance enables the tap handler, which needs it to be an
     * ApplySystemHistoryHolder.
     */
    public interface AuditCallback {
    }
}
