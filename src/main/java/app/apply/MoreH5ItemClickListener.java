/*
 * Opens the web screen for a tapped entry in the more-apps list, passing the entry's sysid, url,
 * ver and sysname as string extras.
 */
package app.apply;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixronix.jytusm.activity.MoreH5Activity;
import com.ixronix.jytusm.activity.WebActivity;

import java.util.Map;

/**
 * @Description: 更多应用监听
 */

public class MoreH5ItemClickListener implements AdapterView.OnItemClickListener {

    public final MoreH5Activity activity;

    public MoreH5ItemClickListener(MoreH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.items directly, so items must follow the adapter's row order.
        // Each of the four keys must hold a non-null value, since toString is called on it.
        Map<String, Object> map = activity.items.get(position);
        String sysid = map.get("sysid").toString();
        String url = map.get("url").toString();
        String ver = map.get("ver").toString();
        String sysname = map.get("sysname").toString();
        Intent intent = new Intent(activity.activity, WebActivity.class);
        intent.putExtra("sysid", sysid);
        intent.putExtra("url", url);
        intent.putExtra("ver", ver);
        intent.putExtra("sysname", sysname);
        activity.startActivity(intent);
    }
}
