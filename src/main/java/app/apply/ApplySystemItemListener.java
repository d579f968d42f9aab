/*
 * Opens a dialog for a tapped row of ApplySystemActivity's list, unless the row is already
 * flagged, and submits the typed remark for that row's system id. The apply button calls
 * ApplySystemActivity.submitApply and then closes the dialog; cancel only closes it.
 */
package app.apply;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixronix.jytusm.activity.ApplySystemActivity;
import com.wizhe.jytusm.R;

import java.util.HashMap;

import app.util4.CommonUtils;

public class ApplySystemItemListener implements AdapterView.OnItemClickListener {
    public final ApplySystemActivity activity;

    public ApplySystemItemListener(ApplySystemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int pos, long id) {
        HashMap<String, String> func = activity.items.get(pos);
        // Rows flagged "1" are ignored. ApplySystemListCallback stores this flag as the string of
        // an int, so a missing value becomes "0" and the row stays clickable.
        if (func.get("isHaveStatue").equals("1")) {
            return;
        }

        final String sysName = func.get("sysname");
        final String sysId = func.get("sysid");

        final AlertDialog dialog = new AlertDialog.Builder(activity.activity).create();
        View dialogView = View.inflate(activity.activity, R.layout.dialog_apply_system, null);
        dialog.setView(dialogView);
        dialog.show();
        // Width is three quarters of the screen, divided first in integer math: 1080 gives 270*3 =
        // 810, and 1081 gives the same.
        dialog.getWindow().setLayout(CommonUtils.getScreenWidth(activity.activity)/4*3, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tv_name = (TextView) dialogView.findViewById(R.id.tv_name);
        final EditText et_remark = (EditText) dialogView.findViewById(R.id.et_remark);
        Button btn_apply = (Button) dialogView.findViewById(R.id.btn_apply);
        Button btn_cancel = (Button) dialogView.findViewById(R.id.btn_cancel);

        tv_name.setText(sysId + "：" + sysName);

        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remark is passed as typed and may be empty.
                String remarkStr = et_remark.getText().toString();
                ApplySystemActivity.submitApply(activity, sysId, remarkStr);
                dialog.dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
