/*
 * Opens ContactInfoActivity for the tapped search result, passing its name, mobile, deptName and
 * job strings as extras.
 */
package app.apply;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixronix.jytusm.activity.ContactInfoActivity;
import com.ixronix.jytusm.activity.SearchContactActivity;

public class SearchResultClickListener implements AdapterView.OnItemClickListener {
	public final SearchContactActivity activity;
	public SearchResultClickListener(SearchContactActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes contacts directly, so list rows must line up one-to-one with that list.
		// A key absent from the map gives a null extra.
		activity.startActivity(new Intent(activity.activity, ContactInfoActivity.class).putExtra("name", activity.contacts.get(position).get("name")).putExtra("mobile", activity.contacts.get(position).get("mobile")).putExtra("deptName", activity.contacts.get(position).get("deptName")).putExtra("job", activity.contacts.get(position).get("job")));
		
	}

}
