package com.ixronix.changeCompany;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixronix.bean.ChangeRecordBean;
import com.wizhe.jytusm.R;

/**
 * Rows of the request list: the company asked for, the state and the time of the request.
 */
class ChangeRecordAdapter extends BaseAdapter {
    final ChangeCompanyRecordListActivity activity;

    ChangeRecordAdapter(ChangeCompanyRecordListActivity activity) {
        this.activity = activity;
    }

    static String stateOf(ChangeRecordBean record) {
        switch (record.getZt()) {
            case "1":
                return "已通过";
            case "2":
                return "未通过";
            default:
                return "待审核";
        }
    }

    @Override
    public int getCount() {
        return activity.recordList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.recordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.legacy_list_item, parent, false);
        }
        ChangeRecordBean record = activity.recordList.get(position);
        ((TextView) convertView.findViewById(R.id.item_title)).setText(record.getJtmc());
        ((TextView) convertView.findViewById(R.id.item_detail)).setText(stateOf(record) + "  " + record.getSqsj());
        return convertView;
    }
}
