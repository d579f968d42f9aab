/*
 * A school list for one organization, whose id comes from the intent extra "organizationID".
 * initData must run before initViews, because it creates the adapter that initViews attaches to
 * the list. initData also starts the first request with an empty keyword. Back, confirm, search
 * and item clicks are handled by helper objects, each built with this activity. Their results come
 * back through a SchoolLoadCallback.
 */
package com.ixronix.identity;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixronix.bean.newDTO.SchoolDTO;
import com.ixronix.service.IdentityService;
import com.wizhe.jytusm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择学校页面
 */
public class ChoiceSchoolActivity extends AppCompatActivity{
	private ImageView backButton;
	private TextView confirmView;
	EditText searchEdit;
	private ListView schoolList;
	SchoolListAdapter adapter;
	Context context = this;
	/**
	 * A value of -1 means no row has been chosen yet.
	 */
	int selectedIndex = -1;
	private Long organizationId;// 此id要作为查询全部学校的参数
	private IdentityService service;// 获取学校数据
	SchoolDTO selectedSchool;// 选择的学校
	List<SchoolDTO> schools = new ArrayList<>();// 全部学校数据
	List<SchoolDTO> filteredSchools = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choice_school);
		this.initData();
		this.initViews();
	}

	/**
	 * 初始化参数，并加载机构对应的学校数据
	 */
	private void initData() {
		// When the extra is missing, the id defaults to 0.
		organizationId = getIntent().getLongExtra("organizationID", 0);
		service = new IdentityService(context);
		adapter = new SchoolListAdapter(this);
		selectedSchool = null;
		loadSchools("");
	}

	/**
	 * 初始化控件并设置监听，进行参数设置
	 */
	private void initViews() {
		backButton = findViewById(R.id.iv_back);
		confirmView = findViewById(R.id.tv_confirm);
		searchEdit = findViewById(R.id.et_realName);
		schoolList = findViewById(R.id.lv_school);
		schoolList.setAdapter(adapter);
		backButton.setOnClickListener(new SchoolBackClickListener(this));
		confirmView.setOnClickListener(new SchoolConfirmClickListener(this));
		searchEdit.addTextChangedListener(new SchoolSearchWatcher(this));
		schoolList.setOnItemClickListener(new SchoolItemClickListener(this));
	}

	/**
	 * 按搜索词加载机构对应的学校数据
	 */
	final void loadSchools(String keywords) {
		// Each call sends a new request for the current organizationId with the given keyword; an
		// empty string is used for the first, unfiltered load.
		service.requestSchools(context, organizationId, keywords, new SchoolLoadCallback(this));
	}
}
