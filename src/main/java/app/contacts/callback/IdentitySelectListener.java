/*
 * Applies the identity picked in a dialog. The chosen label and the matching map from the
 * fragment's items list are saved as the current identity in preferences. The label is then shown
 * in the description view, and the map is sent through MyServiceFragment.submitIdentity.
 */
package app.contacts.callback;

import android.content.DialogInterface;
import android.view.View;

import app.util2.TextUtils2;

import com.ixronix.jytusm.fragment.MyServiceFragment;

import java.util.Map;

/**
 * 工作列表身份选择点击监听
 */
public class IdentitySelectListener implements DialogInterface.OnClickListener {

    private final IdentitySelectCallback holder;
    private final String[] items;

    public IdentitySelectListener(IdentitySelectCallback holder, String[] items) {
        this.holder = holder;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // which indexes both the items labels and holder.fragment.items, so the two must be in the
        // same order.
        holder.fragment.helper.setCurrentIdentityAndUnit(items[which]);
        Map<String, Object> map = holder.fragment.items.get(which);
        // String.valueOf turns a missing key into the text "null", which is then stored as is.
        String jtbm = String.valueOf(map.get("jtbm"));
        String jtmc = String.valueOf(map.get("jtmc"));
        String orgCode = String.valueOf(map.get("orgcode"));
        String deptCode = String.valueOf(map.get("deptCode"));
        String deptName = String.valueOf(map.get("deptName"));
        String currentCode = String.valueOf(map.get("identityCode"));
        TextUtils2.putStringPref(holder.fragment.helper.prefs, "currentCode", currentCode);
        TextUtils2.putStringPref(holder.fragment.helper.prefs, "currentJtbm", jtbm);
        TextUtils2.putStringPref(holder.fragment.helper.prefs, "currentJtmc", jtmc);
        TextUtils2.putStringPref(holder.fragment.helper.prefs, "currentOrgCode", orgCode);
        TextUtils2.putStringPref(holder.fragment.helper.prefs, "currentDeptCode", deptCode);
        TextUtils2.putStringPref(holder.fragment.helper.prefs, "currentDeptName", deptName);

        holder.fragment.tv_description.setText(items[which]);
        // The apply-system view becomes visible once any identity is chosen.
        holder.fragment.tv_applySystem.setVisibility(View.VISIBLE);
        MyServiceFragment.submitIdentity(holder.fragment, map);

    }
}
