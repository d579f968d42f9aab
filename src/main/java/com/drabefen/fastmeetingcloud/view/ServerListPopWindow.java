/*
 * A popup that lists server addresses just below an anchor view. The constructor inflates and
 * binds the layout first, because initViews reads the bound card and the anchor; initValues then
 * stores the context used later to inflate rows, and initListeners wires row clicks. A row click
 * reports the item's address and port to the listener and closes the popup, while the delete icon
 * reports the whole item and leaves it open. Showing sizes and places the card against the
 * anchor's screen position, or only refreshes the data if the popup is already visible.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BasePopWindow;
import com.drabefen.fastmeetingcloud.model.login.ServerParam;
import com.drabefen.manager.adapter.CustomAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器IP地址列表的popwindow
 *
 */

public class ServerListPopWindow extends BasePopWindow implements CustomAdapter.LayoutView {

    @BindView(R.id.server_address_listview)
    public ListView serverAddressListView;
    @BindView(R.id.cardview_container)
    public CardView listViewContainer;

    public Context context;
    public View rootView;
    public View targetView;
    public CustomAdapter<ServerParam> adapter;
    public ServerListClickListener listener;

    public ServerListPopWindow(Context context, View targetView) {
        // The popup has no parent, so root is null and the layout's own root params are not
        // applied.
        rootView = LayoutInflater.from(context).inflate(R.layout.pop_window_server_list, null);
        setContentView(rootView);
        // Binding must come before initViews, which reads listViewContainer.
        ButterKnife.bind(this, rootView);
        initViews(targetView);
        initValues(context);
        initListeners();
    }

    @Override
    public void initListeners(Object... params) {
        serverAddressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    ServerParam item = adapter.getItem(position);
                    listener.onServerListItemClick(item.serverAddress, item.serverPort);
                }
                // The popup closes even when no listener is set.
                dismiss();
            }
        });
    }

    @Override
    public void initValues(Object... params) {
        // params[0] must be a Context; a different type throws ClassCastException.
        context = (Context) params[0];
    }

    @Override
    public void initViews(Object... params) {
        this.targetView = (View) params[0];
        int cardViewMargin = 3;
        // The anchor width plus the elevation and a 3 px margin on both sides; for a 300 px anchor
        // and 4 px elevation, 300 + 8 + 6 = 314. An anchor that has not been laid out yet reports
        // width 0.
        int width = (int) (targetView.getWidth() + listViewContainer.getCardElevation() * 2 + cardViewMargin * 2);
        initWindow(width, ViewGroup.LayoutParams.WRAP_CONTENT, 0);

        // Starts empty; the data arrives when the popup is shown.
        adapter = new CustomAdapter<>(new ArrayList<>());
        adapter.setLayoutView(this);
        serverAddressListView.setAdapter(adapter);
    }

    @Override
    public <T> View setView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Recycled rows reuse the holder stored in the tag, so the views are looked up only when a
        // row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_server_address, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.serverAddressTextView.setText(adapter.getItem(position).serverAddress);
        // A new listener is set on each bind, so a recycled row reports its current position.
        viewHolder.deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteButtonClick(adapter.getItem(position));
                }
            }
        });
        return convertView;
    }

    public void setServerListItemClickListener(ServerListClickListener listener) {
        this.listener = listener;
    }

    public void showAtTopLeftWithTargetView(List<ServerParam> list) {
        // Without an anchor the call does nothing.
        if (targetView == null) {
            return;
        }
        // When already visible, only the data is refreshed and the popup is not moved.
        if (isShowing()) {
            adapter.updateDataAndNotifyDataChanged(list);
            return;
        }
        adapter.updateData(list);
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);
        // Shifts left by the elevation and the 3 px margin so the card's content lines up with the
        // anchor's left edge; y is the anchor's bottom in screen coordinates.
        int xOffset = (int) (location[0] - listViewContainer.getCardElevation() - 3);
        int startY = location[1];
        int yOffset = startY + targetView.getMeasuredHeight();
        showAtLocation(targetView, Gravity.NO_GRAVITY, xOffset, yOffset);
    }

    public static class ViewHolder {
        @BindView(R.id.server_address_textview)
        public TextView serverAddressTextView;
        @BindView(R.id.delete_imageview)
        public ImageView deleteImageView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface ServerListClickListener {
        void onServerListItemClick(String serverAddress, String serverPort);

        void onDeleteButtonClick(ServerParam serverParam);
    }

}
