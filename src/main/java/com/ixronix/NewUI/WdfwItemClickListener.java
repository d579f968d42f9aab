/*
 * Opens the screen for a tapped function-grid item, found by position in funcItems, whose nickname
 * holds the funcid and whose address holds the display name.
 */
package com.ixronix.NewUI;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixronix.NotificationListActivity;
import com.ixronix.UserInfo;
import com.ixronix.friendcircle.FriendCircleListActivity;
import com.google.zxing.activity.CaptureActivity;
import com.ixronix.wzlib.wzcontact.activity.ContactsNewActivity;
import com.ixronix.wzlib.wzweboa.activity.OA_MainActivity;

class WdfwItemClickListener implements AdapterView.OnItemClickListener {
	
	final WDFWActivity activity;
	
	WdfwItemClickListener(WDFWActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is used directly as an index into funcItems, so the grid must show that list in
		// the same order.
		String funcId = activity.funcItems.get(position).getNickname();
		String funcName = activity.funcItems.get(position)
				.getAddress();
		Intent intent;
		// Each whitelisted id maps to one screen; notices and help share NotificationListActivity,
		// told apart by type 1 or 2, and pass the server-supplied funcname as the name extra.
		if (funcId.equals("func_scan")) {
			intent = new Intent(activity.context, CaptureActivity.class);
			activity.startActivity(intent);
		} else if (funcId.equals("func_tzgg")) {
			intent = new Intent(activity.context, NotificationListActivity.class);
			intent.putExtra("type", "1");
			intent.putExtra("name", funcName);
			activity.startActivity(intent);
		} else if (funcId.equals("func_bzwd")) {
			intent = new Intent(activity.context, NotificationListActivity.class);
			intent.putExtra("type", "2");
			intent.putExtra("name", funcName);
			activity.startActivity(intent);
		} else if (funcId.equals("func_txl")) {
			intent = new Intent(activity.context, ContactsNewActivity.class);
			intent.putExtra("ishasBack", true);
			activity.startActivity(intent);
		} else if (funcId.equals("func_gzq")) {
			intent = new Intent(activity.context,
					FriendCircleListActivity.class);
			activity.startActivity(intent);
		} else if (funcId.equals("func_lcgl")) {
			intent = new Intent(activity.context, OA_MainActivity.class);
			intent.putExtra("sjhm", activity.session.getPhoneNumber());
			activity.startActivity(intent);
		}
	}

}
