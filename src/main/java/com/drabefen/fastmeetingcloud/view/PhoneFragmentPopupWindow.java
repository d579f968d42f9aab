/*
 * Small dropdown popup for the phone meeting screen offering add-contacts and many-call actions,
 * both handed back to the owning fragment. The constructor fixes a 160 dp width with wrap-content
 * height, and makes the window focusable and dismissible by outside touches over a transparent
 * background. It then inflates the layout, looks up the two text views and registers itself as
 * their click listener.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.fragment.PhoneMeetingFragment;
import com.drabefen.manager.util.DensityUtil;

/**
 * 电话界面更多的popupWindow
 */

public class PhoneFragmentPopupWindow extends PopupWindow implements View.OnClickListener {

    public TextView addContactsTextView;
    public TextView manyCallTextView;
    public BaseFragment fragment;

    public PhoneFragmentPopupWindow(Context context,BaseFragment fragment) {
        super(context);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(DensityUtil.dp2pxOver(context,160));
        setOutsideTouchable(true);
        setFocusable(true);
        // A non-null background is what lets outside touches dismiss the window on older platform
        // versions.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(context).inflate(R.layout.popup_phone_metting,null,false);
        setContentView(view);
        this.fragment=fragment;
        initView(view);
        initListener();
    }

    private void initListener() {
        addContactsTextView.setOnClickListener(this);
        manyCallTextView.setOnClickListener(this);
    }

    private void initView(View view) {
        addContactsTextView =  view.findViewById(R.id.tv_add_contacts);
        manyCallTextView=view.findViewById(R.id.tv_many_call);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_add_contacts:
                // The fragment must be a PhoneMeetingFragment, or this cast throws
                // ClassCastException.
                PhoneMeetingFragment phoneMeetingFragment = (PhoneMeetingFragment) fragment;
                phoneMeetingFragment.showAddContactsDialog();
                dismiss();
                break;
            // Unlike add contacts, this branch leaves the popup open after calling the fragment.
            case R.id.tv_many_call:
                PhoneMeetingFragment meetingFragment = (PhoneMeetingFragment) fragment;
                meetingFragment.showManyCallView();
                break;
            default:
                break;
        }
    }
}
