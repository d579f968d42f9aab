/*
 * The form for a chosen identity type, which comes from the "personalType" intent extra. initData
 * loads the user session and requests every organization. initViews then uses the type name to
 * show the school row, the education bureau department spinner, or the school row with the school
 * department spinner. Selections are stored in package-visible fields by helper listeners built
 * with this activity. The cascade picker fills organization, and the school picker fills school
 * through onActivityResult. The validate methods check those fields in order before submission.
 */
package com.ixronix.identity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixronix.bean.newDTO.OrgDeptDTO;
import com.ixronix.bean.newDTO.OrganizationDTO;
import com.ixronix.bean.newDTO.PersonalTypeDTO;
import com.ixronix.bean.newDTO.SchoolDTO;
import com.ixronix.bean.newDTO.SchoolDeptDTO;
import com.ixronix.service.IdentityService;
import com.ixronix.config.UserSession;
import com.wizhe.jytusm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证的具体页面，会根据身份类型展示不同的认证选择界面
 */
public class IdentityAuthenticationActivity extends AppCompatActivity {
    private TextView titleView, schoolView, organizationView;
    private ImageView backButton;
    private LinearLayout schoolLayout, orgDeptLayout, schoolDeptLayout;
    private Button submitButton;
    IdentityService service;
    Context context;
    PersonalTypeDTO personalType = new PersonalTypeDTO();// 传入的身份类型
    OrganizationDTO organization = new OrganizationDTO();// 选择的机构
    OrgDeptDTO orgDept = new OrgDeptDTO();// 选择的教体局行政部门
    SchoolDTO school = new SchoolDTO();// 选择的学校
    SchoolDeptDTO schoolDept = new SchoolDeptDTO();// 选择的学校行政部门
    List<OrganizationDTO> organizations = new ArrayList<>();// 全部的机构
    List<OrgDeptDTO> orgDepts = new ArrayList<>();// 教体局行政部门
    List<SchoolDeptDTO> schoolDepts = new ArrayList<>();// 学校行政部门
    OrganizationDepartmentSpinner orgDeptSpinner;// 教体局行政部门下拉框
    SchoolDepartmentSpinner schoolDeptSpinner;// 学校行政部门下拉框
    CascadeSelectView cascadeSelectView;// 机构级联选择控件
    /**
     * onActivityResult only accepts the school picker's result when it was started with this code,
     * 100.
     */
    private final int requestCode = 100;// 标记，选择学校页面跳转入口
    private UserSession userSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_authentication);
        this.initData();
        this.initViews();
    }

    /**
     * 初始化参数，并加载全部机构数据
     */
    private void initData() {
        // The extra is read twice; the default empty PersonalTypeDTO stays in place when the extra
        // is absent.
        if (getIntent().getSerializableExtra("personalType") != null) {
            personalType = (PersonalTypeDTO) getIntent().getSerializableExtra("personalType");
        }
        context = this;
        service = new IdentityService(context);
        userSession = new UserSession(context);
        // The session is loaded before the organization request starts.
        userSession.load();
        loadOrganizations();
    }


    /**
     * 初始化控件并设置监听，根据身份类型进行认证选项设置
     */
    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        schoolLayout = findViewById(R.id.ll_school);
        orgDeptLayout = findViewById(R.id.ll_ODepartment);
        schoolDeptLayout = findViewById(R.id.ll_SDepartment);
        schoolView = findViewById(R.id.tv_school);
        orgDeptSpinner = findViewById(R.id.ms_ODepartment);
        schoolDeptSpinner = findViewById(R.id.ms_SDepartment);
        organizationView = findViewById(R.id.tv_organization);
        submitButton = findViewById(R.id.bt_identification);
        cascadeSelectView = findViewById(R.id.cv_cascadeSelect);
        // For a teacher, only the school row is shown. For an education bureau administrator, only
        // the bureau department spinner is shown. For a school administrator, the school row and
        // the school department spinner are shown. Any other name leaves the layout's default
        // visibility.
        switch (personalType.getName()) {
            case "教师":
                titleView.setText("教师身份认证");
                schoolLayout.setVisibility(View.VISIBLE);
                orgDeptLayout.setVisibility(View.GONE);
                schoolDeptLayout.setVisibility(View.GONE);
                break;
            case "教体局行政人员":
                titleView.setText("教体局行政身份认证");
                schoolLayout.setVisibility(View.GONE);
                orgDeptLayout.setVisibility(View.VISIBLE);
                schoolDeptLayout.setVisibility(View.GONE);
                break;
            case "学校行政人员":
                titleView.setText("学校行政身份认证");
                schoolLayout.setVisibility(View.VISIBLE);
                orgDeptLayout.setVisibility(View.GONE);
                schoolDeptLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        backButton.setOnClickListener(new AuthBackClickListener(this));
        schoolView.setOnClickListener(new SchoolClickListener(this));
        schoolDeptSpinner.setOnClickListener(new SchoolDeptClickListener(this));
        schoolDeptSpinner.setOnSelectListener(new SchoolDeptSelectListener(this));
        schoolDeptSpinner.setOnDataChangeListener(new SchoolDeptDataListener(this));
        orgDeptSpinner.setOnClickListener(new OrgDeptClickListener(this));
        orgDeptSpinner.setOnSelectListener(new OrgDeptSelectListener(this));
        orgDeptSpinner.setOnToggleListener(new OrgDeptToggleListener(this));
        organizationView.setOnClickListener(new OrganizationClickListener(this));
        cascadeSelectView.setOnSelectListener(new CascadeResultListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * 加载全部机构数据
     */
    private void loadOrganizations() {
        // The request is asynchronous; results arrive in OrganizationsCallback.
        service.requestOrganizations(context, new OrganizationsCallback(this));
    }


    // 验证选择的认证项内容是否完整，不完整进行提示
    final void validateSchool() {
        // Checks organization and then school; only the first missing id produces a toast.
        if (organization.getId() == null) {
            Toast.makeText(context, "请选择机构", Toast.LENGTH_SHORT).show();
            return;
        }
        if (school.getId() == null) {
            Toast.makeText(context, "请选择学校", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    final void validateOrgDept() {
        // Checks organization and then the bureau department; only the first missing id is
        // reported.
        if (organization.getId() == null) {
            Toast.makeText(context, "请选择机构", Toast.LENGTH_SHORT).show();
            return;
        }
        if (orgDept.getId() == null) {
            Toast.makeText(context, "请选择行政部门", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    final void validateSchoolDept() {
        // Checks organization, then school, then school department; only the first missing id is
        // reported.
        if (organization.getId() == null) {
            Toast.makeText(context, "请选择机构", Toast.LENGTH_SHORT).show();
            return;
        }
        if (school.getId() == null) {
            Toast.makeText(context, "请选择学校", Toast.LENGTH_SHORT).show();
            return ;
        }
        if (schoolDept.getId() == null) {
            Toast.makeText(context, "请选择行政部门", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is used only when it carries RESULT_OK and this screen's request code; school
        // is replaced by the "schoolDTO" extra and its name is shown.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            school = (SchoolDTO) data.getSerializableExtra("schoolDTO");
            schoolView.setText(school.getName());
        }
    }
}
