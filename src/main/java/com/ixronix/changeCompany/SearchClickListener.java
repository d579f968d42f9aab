package com.ixronix.changeCompany;

import android.view.View;

import com.ixronix.util.CommonUtil;

/**
 * Searches the companies whose name holds the text typed; an empty box asks for one.
 */
class SearchClickListener implements View.OnClickListener {
    final ChangeCompanySearchActivity activity;

    SearchClickListener(ChangeCompanySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.et_search.getText().toString().trim();
        if (CommonUtil.isEmpty(content)) {
            CommonUtil.showToast(activity.context, "请输入单位名称");
            return;
        }
        activity.hideKeyboard(v);
        activity.searchCompany(content);
    }
}
