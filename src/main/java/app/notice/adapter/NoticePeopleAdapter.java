package app.notice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wizhe.jytusm.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The receivers of a notice, each a map with "name" and "mobile".
 */
public class NoticePeopleAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<HashMap<String, String>> people;

    public NoticePeopleAdapter(Context context, ArrayList<HashMap<String, String>> people) {
        this.context = context;
        this.people = people;
    }

    @Override
    public int getCount() {
        return people.size();
    }

    @Override
    public Object getItem(int position) {
        return people.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PeopleHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.notice_people_item, parent, false);
            holder = new PeopleHolder();
            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.mobileView = convertView.findViewById(R.id.tv_mobile);
            convertView.setTag(holder);
        } else {
            holder = (PeopleHolder) convertView.getTag();
        }
        HashMap<String, String> person = people.get(position);
        holder.nameView.setText(person.get("name"));
        holder.mobileView.setText(person.get("mobile"));
        return convertView;
    }

    public class PeopleHolder {
        public TextView nameView;
        public TextView mobileView;
    }
}
