package com.ixronix.changeCompany;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixronix.bean.CompanyBean;
import com.wizhe.jytusm.R;

/**
 * Rows of the companies found: the name and the code.
 */
class CompanyListAdapter extends BaseAdapter {
    final ChangeCompanySearchActivity activity;

    CompanyListAdapter(ChangeCompanySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.results.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.results.get(position);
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
        CompanyBean company = activity.results.get(position);
        ((TextView) convertView.findViewById(R.id.item_title)).setText(company.getJtmc());
        ((TextView) convertView.findViewById(R.id.item_detail)).setText(company.getJtbm());
        return convertView;
    }
}
