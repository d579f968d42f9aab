/*
 * Binds system entries, stored as string maps, to rows showing the system id, its name and whether
 * it is already owned, reusing rows through a holder in the view tag.
 */
package app.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wizhe.jytusm.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SystemAdapter extends BaseAdapter {

	public Context context;
	public ArrayList<HashMap<String, String>> items;// 值共3个属性：ID,NAME,ISHAVESTATUE

	public SystemAdapter(Context context,ArrayList<HashMap<String, String>> items){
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
		SystemHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.system_item, parent,false);
			holder = new SystemHolder();
			holder.idView = (TextView) convertView.findViewById(R.id.tv_id);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_isHave);
			convertView.setTag(holder);
		}else{
			holder = (SystemHolder) convertView.getTag();
		}
		HashMap<String, String> item = items.get(position);
		// The id is followed by a full-width colon, so sysid A1 shows as A1：.
		holder.idView.setText( item.get("sysid") + "：");
		holder.nameView.setText(item.get("sysname"));
		// isHaveStatue must be present; only the value 1 shows the owned label, and anything else
		// clears the text so a recycled row drops an earlier row's label.
		if(item.get("isHaveStatue").equals("1")){
			holder.statusView.setText("已拥有");
		}else{
			holder.statusView.setText("");
		}
		return convertView;
	}

	/**
	 * Caches the id, name and status views of one row.
	 */
	public class SystemHolder{
		public TextView idView;
		public TextView nameView;
		public TextView statusView;
	}

}
