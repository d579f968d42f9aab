/*
 * Binds contacts to rows with a checkbox, head badge, name and job, and records the user's
 * selection across rows. Selection lives in two shared collections, checkedIds keyed by rceId and
 * checkedNames, which the checkbox listener updates and getView reads back so recycled rows show
 * the right state.
 */
package app.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.wizhe.jytusm.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ContactCheckAdapter extends BaseAdapter {

	public Context context;
	public List<Map<String, String>> items;
	/**
	 * Only the presence of a key counts; every stored value is true.
	 */
	public Map<String, Boolean> checkedIds = new HashMap<String, Boolean>();
	/**
	 * Holds each name once, so it can be smaller than checkedIds when two checked contacts share a
	 * name.
	 */
	public HashSet<String> checkedNames = new HashSet<String>();

	public ContactCheckAdapter(Context context,List<Map<String, String>> items){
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
		CheckContactHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.forward_contact_item, parent, false);
			holder = new CheckContactHolder();
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_contact);
			holder.headView = (TextView) convertView.findViewById(R.id.tv_head);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.jobView = (TextView) convertView.findViewById(R.id.tv_job);
			convertView.setTag(holder);
		} else {
			holder = (CheckContactHolder) convertView.getTag();
		}
		// 从list获取当前用户信息
		Map<String, String> map = items.get(position);
		String id = map.get("rceId");
		String name = map.get("name");
		String job = map.get("job");

		holder.headView.setBackgroundResource(R.drawable.bg_head);
		// The badge is the last character of name, so name must be non-empty.
		holder.headView.setText(name.substring(name.length() - 1));
		holder.nameView.setText(name);
		holder.jobView.setText(job);

		//设置监听事件，用于如果用户改变了选择，记录是哪个用户被选择，哪个用户不被选择
		holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			// Fires on user taps and also on the setChecked calls below; because it is attached
			// first, those calls touch this row's id rather than the id of the row this view
			// showed before.
			public void onCheckedChanged(CompoundButton buttonView, boolean flag) {
				if (flag) {
					checkedIds.put(id, true);
					checkedNames.add(name);
				} else {
					checkedIds.remove(id);
					checkedNames.remove(name);
				}
			}
		});
		//在这里设置checkbox的选择状态，用户用户刷新列表数据
		if (checkedIds!= null && checkedIds.containsKey(id)) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		return convertView;
	}

	public class CheckContactHolder {
		public CheckBox checkBox;
		public TextView headView;
		public TextView nameView;
		public TextView jobView;
	}

}
