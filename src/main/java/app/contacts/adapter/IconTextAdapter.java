/*
 * Binds IconTextItem entries to rows of an icon and a label, reusing rows through a holder in the
 * view tag.
 */
package app.contacts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wizhe.jytusm.R;

import java.util.List;

public class IconTextAdapter extends BaseAdapter{

	public Context context;
	public List<IconTextItem> items;

	public IconTextAdapter(Context context, List<IconTextItem> items){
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
		IconTextHolder holder = null;
		if(convertView == null){
			// Inflated without a parent, so the item layout's root layout parameters are not
			// resolved against the list.
			convertView = View.inflate(context, R.layout.message_more_item, null);
			holder = new IconTextHolder();
			holder.iconView = convertView.findViewById(R.id.iv_icon);
			holder.nameView = convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		}else{
			holder = (IconTextHolder) convertView.getTag();
		}

		holder.iconView.setImageResource(items.get(position).iconRes);
		holder.nameView.setText(items.get(position).text);
		return convertView;
	}

	/**
	 * Caches the icon and label views of one row.
	 */
	public class IconTextHolder{
		public ImageView iconView;
		public TextView nameView;
	}

	/**
	 * Row data: a label and the drawable resource id set on the icon view.
	 */
	public static class IconTextItem {
		public String text;
		public int iconRes;
	}
}
