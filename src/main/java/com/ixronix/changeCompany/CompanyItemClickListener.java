package com.ixronix.changeCompany;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the request for the tapped company.
 */
class CompanyItemClickListener implements AdapterView.OnItemClickListener {
    final ChangeCompanySearchActivity activity;

    CompanyItemClickListener(ChangeCompanySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.context, ChangeCompanyApplyActivity.class);
        intent.putExtra("data", activity.results.get(position));
        activity.startActivity(intent);
    }
}
