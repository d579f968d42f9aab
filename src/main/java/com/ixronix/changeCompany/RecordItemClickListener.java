package com.ixronix.changeCompany;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.ixronix.bean.ChangeRecordBean;

/**
 * Shows the tapped request: the company, its state, and the reason when it was refused.
 */
class RecordItemClickListener implements AdapterView.OnItemClickListener {
    final ChangeCompanyRecordListActivity activity;

    RecordItemClickListener(ChangeCompanyRecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChangeRecordBean record = activity.recordList.get(position);
        String message = ChangeRecordAdapter.stateOf(record) + "\n申请时间：" + record.getSqsj();
        if ("2".equals(record.getZt())) {
            message += "\n原因：" + record.getReason();
        }
        new AlertDialog.Builder(view.getContext()).setTitle(record.getJtmc()).setMessage(message)
                .setPositiveButton("确定", null).show();
    }
}
