/*
 * Binds contact string maps to rows showing a head badge, the name and the job, reusing rows
 * through a holder kept in the view tag.
 */
package app.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wizhe.jytusm.R;

import java.util.List;
import java.util.Map;

public class ContactAdapter2 extends BaseAdapter {

	public Context context;
	public List<Map<String, String>> items;

	public ContactAdapter2(Context context,List<Map<String, String>> items){
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ContactHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.contact_item, parent,false);
			holder = new ContactHolder();
			holder.headView = (TextView) convertView.findViewById(R.id.tv_head);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.jobView = (TextView) convertView.findViewById(R.id.tv_job);
			convertView.setTag(holder);
		}else{
			holder = (ContactHolder) convertView.getTag();
		}
		Map<String, String> map = items.get(position);
		String name = map.get("name");
		String job = map.get("job");

		// The badge shows only the last character of the name, so Lee shows e; name must be
		// non-null and non-empty, since an empty name makes substring start at -1 and throw.
		holder.headView.setBackgroundResource(R.drawable.bg_head);
		holder.headView.setText(name.substring(name.length() - 1));
		holder.nameView.setText(name);
		holder.jobView.setText(job);
		return convertView;
	}

	/**
	 * Holds the head, name and job views of one row between binds.
	 */
	public class ContactHolder{
		public TextView headView;
		public TextView nameView;
		public TextView jobView;
	}

}
