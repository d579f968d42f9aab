/*
 * Binds each JSON object in activity.items to a recycled row that shows the recipient, title,
 * sender and time, along with sign and forward buttons. Rows are reused, so every view is reset on
 * each bind instead of being set only when data is present. The sign button's state follows the
 * item's dqzt value, which ReceiveCallback sets to "1" after a successful sign. The list mode
 * decides which sender fields and buttons appear, and click listeners are rebuilt on each bind so
 * they hold the current item and position.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixronix.wzlib.wzweboa.ColorIds;
import com.ixronix.wzlib.wzweboa.LayoutIds;
import com.ixronix.wzlib.wzweboa.NavIconIds;
import com.ixronix.wzlib.wzweboa.ResourceIds;
import com.ixronix.wzlib.wzweboa.util.AppUtils;

import org.json.JSONObject;

class FileListAdapter extends BaseAdapter {
    final OA_OfficeFile_ActivityList activity;

    FileListAdapter(OA_OfficeFile_ActivityList activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Row count follows the shared items list, so code that changes the list must call
        // notifyDataSetChanged, as the load and sign callbacks do.
        return activity.items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its subviews are looked up once; recycled rows get them back
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity.context).inflate(LayoutIds.fileItemLayout, null);
            holder = new ViewHolder(this.activity);
            holder.attachmentView = (TextView) convertView.findViewById(ResourceIds.attachmentId);
            holder.senderView = (TextView) convertView.findViewById(ResourceIds.senderId);
            holder.timeView = (TextView) convertView.findViewById(ResourceIds.timeId);
            holder.titleView = (TextView) convertView.findViewById(ResourceIds.titleId);
            holder.signButton = (TextView) convertView.findViewById(ResourceIds.signId);
            holder.forwardButton = (TextView) convertView.findViewById(ResourceIds.listForwardId);
            holder.recipientView = (TextView) convertView.findViewById(ResourceIds.recipientId);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final JSONObject jsonObject = activity.items.get(position);
        String id = jsonObject.optString("aid");
        String recipient = jsonObject.optString("recvuserfullname");
        // INVISIBLE rather than GONE keeps the recipient line's space in the layout whether or not
        // a name is present.
        if (AppUtils.isBlank(recipient)) {
            holder.recipientView.setVisibility(View.INVISIBLE);
            holder.recipientView.setText("");
        } else {
            holder.recipientView.setVisibility(View.VISIBLE);
            holder.recipientView.setText("收  件  人：" + recipient);
        }
        holder.attachmentView.setVisibility(View.GONE);
        holder.titleView.setText("标       题：" + jsonObject.optString("title"));
        String dqzt = jsonObject.optString("dqzt");
        // "1" marks a signed item: the button shows the signed label and a fixed color and is
        // disabled. Any other value, including a missing key (which optString reads as an empty
        // string), restores the clickable style.
        if (dqzt.equals("1")) {
            holder.signButton.setText("已签收");
            holder.signButton.setBackgroundColor(activity.context.getResources().getColor(ColorIds.colorA));
            holder.signButton.setEnabled(false);
        } else {
            holder.signButton.setText("签收");
            holder.signButton.setEnabled(true);
            holder.signButton.setBackgroundResource(NavIconIds.buttonBackground);
        }
        // Send mode shows the original sender and time and hides both buttons; Receive mode shows
        // the direct sender and time with both buttons.
        if (activity.listType == ListMode.Send) {
            holder.senderView.setText("原始发起人：" + jsonObject.optString("firstsendfullname"));
            holder.timeView.setText("原始发起时间：" + jsonObject.optString("czsj"));
            holder.signButton.setVisibility(View.GONE);
            holder.forwardButton.setVisibility(View.GONE);
        } else {
            holder.senderView.setText("发  起  人：" + jsonObject.optString("senduserfullname"));
            holder.timeView.setText("发起时间：" + jsonObject.optString("sendtime"));
            holder.signButton.setVisibility(View.VISIBLE);
            holder.forwardButton.setVisibility(View.VISIBLE);
        }
        // Listeners are attached even when the buttons are hidden, replacing the ones left from
        // the row's previous item.
        holder.forwardButton.setOnClickListener(new ChoiceMemberClickListener(this, jsonObject));
        holder.signButton.setOnClickListener(new ReceiveClickListener(this, id, position));
        return convertView;
    }
}
