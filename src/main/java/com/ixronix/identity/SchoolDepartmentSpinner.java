/*
 * A LinearLayout that inflates a spinner-style header and, on showPopup, drops a department list
 * below it. The department list and both listeners are plain fields set through the setters. Each
 * showPopup call builds a new adapter, popup, item-click listener and dismiss listener, all given
 * this view.
 */
package com.ixronix.identity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixronix.bean.newDTO.SchoolDeptDTO;
import com.wizhe.jytusm.R;

import java.util.List;

public class SchoolDepartmentSpinner extends LinearLayout {
    private View anchorView;
    private LinearLayout topLayout;
    TextView valueText;
    List<SchoolDeptDTO> deptList;
    OnDeptDataChangeListener dataChangeListener;
    OnDeptSelectListener selectListener;
    private boolean isExpanded = false;
    Context context;

    public SchoolDepartmentSpinner(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SchoolDepartmentSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();


    }


    private void initView() {
        // Inflated with a null parent and then added, so the layout root's own layout parameters
        // are not applied.
        anchorView = LayoutInflater.from(context).inflate(R.layout.myspinner_layout, null);
        valueText = anchorView.findViewById(R.id.tv_value);
        topLayout = anchorView.findViewById(R.id.ll_spinnerTop);
        valueText.setHint("请选择您所在的行政部门");
        addView(anchorView);
    }

    public void setDeptList(List<SchoolDeptDTO> deptList) {
        this.deptList = deptList;
    }

    public void setOnDataChangeListener(OnDeptDataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    public void setOnSelectListener(OnDeptSelectListener selectListener) {
        this.selectListener = selectListener;
    }



    public void showPopup() {
        DeptListAdapter deptListAdapter = new DeptListAdapter(this);
        DeptPopupWindow deptPopupWindow = new DeptPopupWindow(this);
        deptPopupWindow.setDeptAdapter(deptListAdapter);
        deptPopupWindow.setOnDeptItemClickListener(new DeptItemClickListener(this));
        // getWidth is 0 until this view has been laid out, which would give a zero-width popup.
        deptPopupWindow.setWidth(getWidth());
        deptPopupWindow.showAsDropDown(anchorView);
        // Toggled on every call; the dismiss listener is attached after the popup is shown.
        isExpanded = !isExpanded;
        deptPopupWindow.setOnDismissListener(new PopupDismissListener(this));
    }
}
