/*
 * Shows a list of robot pen devices, one row per RobotPenDevice, with its name, its formatted
 * address and a connection indicator. The adapter registers itself through setLayoutView, and
 * setView reuses row views by keeping a PageItem in each view's tag. PageItem holds the bound
 * views plus its own spinning RotateAnimation, which setView starts or stops depending on the
 * device's connect state. setConnectingViewGone is the shared path that stops and hides the
 * spinner.
 */
package com.drabefen.fastmeetingcloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.view.ViewUtils;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.manager.adapter.CustomAdapter;
import com.drabefen.manager.robotPen.RobotPenDevice;

import java.util.List;

public class RobotPenAdapter extends CustomAdapter<RobotPenDevice> implements CustomAdapter.LayoutView {

    public LayoutInflater inflater;

    public RobotPenAdapter(Context context, List<RobotPenDevice> datas){
        super(datas);
        setLayoutView(this);
        inflater = LayoutInflater.from(context);
    }
    @Override
    public View setView(int position, View convertView, ViewGroup parent) {
        PageItem pageItem;
        // A recycled row already carries its PageItem in the tag, so the view lookups run only
        // once, when a new row is inflated and tagged.
        if (null != convertView) {
            pageItem = (PageItem) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_robot_pen, null);
            pageItem = new PageItem(convertView);
            convertView.setTag(pageItem);
        }
        RobotPenDevice penDevice = getItem(position);
        pageItem.deviceName.setText(penDevice.getName());
        pageItem.deviceAddress.setText(ViewUtils.formatAddress(penDevice.getAddress()));
        // State 6 stops the spinner and shows the connected label, state 1 hides the label and
        // spins the connecting icon, and state 0 hides both.
        if (penDevice.getConnectState() == 6) {
            setConnectingViewGone(pageItem);
            pageItem.connectedTextView.setVisibility(View.VISIBLE);
        } else if (penDevice.getConnectState() == 1) {
            pageItem.connectedTextView.setVisibility(View.GONE);
            pageItem.connectingView.setVisibility(View.VISIBLE);
            pageItem.connectingView.startAnimation(pageItem.rotateAnimation);
        } else if (penDevice.getConnectState() == 0) {
            setConnectingViewGone(pageItem);
            pageItem.connectedTextView.setVisibility(View.GONE);
        }

        return convertView;
    }


    public class PageItem{
        @BindView(R.id.tv_device_name)
        public TextView deviceName;
        @BindView(R.id.tv_device_address)
        public TextView deviceAddress;
        @BindView(R.id.tv_robot_connected)
        public TextView connectedTextView;
        @BindView(R.id.iv_robot_connecting)
        public ImageView connectingView;
        public RotateAnimation rotateAnimation;

        public PageItem(View view){
            ButterKnife.bind(this, view);
            // One full turn about the view's own centre (0.5 of its width and height), 500 ms per
            // turn, repeating until cancelled.
            rotateAnimation = new RotateAnimation(0, 360
                    , Animation.RELATIVE_TO_SELF, 0.5f
                    , Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(500);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
        }
    }

    /**
     * Cancels the animation and clears it from the view before hiding the view, so a hidden icon
     * does not keep an animation attached.
     */
    private void setConnectingViewGone(PageItem pageItem) {
        pageItem.rotateAnimation.cancel();
        pageItem.connectingView.clearAnimation();
        pageItem.connectingView.setVisibility(View.GONE);
    }

}
