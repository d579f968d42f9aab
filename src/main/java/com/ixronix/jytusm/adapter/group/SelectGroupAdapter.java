package com.ixronix.jytusm.adapter.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.wizhe.jytusm.R;

import app.contacts.adapter.ListDataAdapter;
import app.util4.FriendFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 群组选择适配器: groups with a checkbox each; the ticked ones are kept by group id in checkedItems,
 * so they stay ticked while the list is filtered by name.
 */
public class SelectGroupAdapter extends ListDataAdapter implements Filterable {
    public Context context;
    public ArrayList<HashMap<String, Object>> groups;
    public FriendFilter filter;
    public Map<String, Boolean> checkedItems = new HashMap<>();

    public SelectGroupAdapter(Context context, ArrayList<HashMap<String, Object>> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public void setData(ArrayList<HashMap<String, Object>> data) {
        this.groups = data;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new FriendFilter(this, groups);
        }
        return filter;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.select_group_item, parent, false);
        }
        CheckBox checkBox = convertView.findViewById(R.id.cb_group);
        final String id = groups.get(position).get("id").toString();
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(groups.get(position).get("name").toString());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkedItems.put(id, true);
                } else {
                    checkedItems.remove(id);
                }
            }
        });
        checkBox.setChecked(checkedItems.containsKey(id));
        return convertView;
    }
}
