/*
 * Opens the item tapped in the H5 fragment's notices list. As with the apps list, sysid hst goes
 * to MeetingActivity, and every other item goes to WebActivity with sysid, url, ver and sysname
 * extras.
 */
package app.contacts.callback;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixronix.jytusm.activity.MeetingActivity;
import com.ixronix.jytusm.activity.WebActivity;
import com.ixronix.jytusm.fragment.H5Fragment;

import java.util.Map;

/**
 * H5待管列表点击跳转监听
 */
public class H5NoticeItemClickListener implements AdapterView.OnItemClickListener {

    private final H5Fragment fragment;

    public H5NoticeItemClickListener(H5Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes fragment.notices, which ServiceListCallback clears on each successful
        // reload without refilling.
        Map<String, Object> map = fragment.notices.get(i);

        String sysid = map.get("sysid").toString();
        if (sysid.equals("hst")) {
            fragment.startActivity(new Intent(fragment.context, MeetingActivity.class));
        } else {
            // Extras are keyed by the same names the map uses.
            String url = map.get("url").toString();
            String ver = map.get("ver").toString();
            String sysname = map.get("sysname").toString();
            final Intent intent = new Intent(fragment.context, WebActivity.class);
            intent.putExtra("sysid", sysid);
            intent.putExtra("url", url);
            intent.putExtra("ver", ver);
            intent.putExtra("sysname", sysname);
            fragment.startActivity(intent);
        }
    }
}
