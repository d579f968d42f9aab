/*
 * A screen that lists identity types and starts the authentication request for the chosen type.
 * initData loads the session, shows a loading dialog and requests the types through
 * TypesLoadCallback. initViews attaches the adapter and the back and next listeners. proceed is
 * called with the choice already stored in selectedType. If the user is not real-name verified, it
 * shows a prompt instead of authenticating.
 */
package com.ixronix.identity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.bean.newDTO.PersonalTypeDTO;
import com.ixronix.service.IdentityService;
import com.ixronix.config.UserSession;
import com.wizhe.jytusm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择身份类型页面，提供身份类型的选择功能，并完成不同身份类型的认证操作
 */
public class IdentityChoiceActivity extends AppCompatActivity {
	private RecyclerView recyclerView;
	private ImageView backButton;
	private Button nextButton;
	IdentityTypeAdapter typeAdapter;
	private UserSession userSession;
	private IdentityService identityService;
	ProgressDialog loadingDialog;
	Context context = this;
	/**
	 * A value of -1 means no type has been chosen yet.
	 */
	int selectedIndex = -1;
	PersonalTypeDTO selectedType = new PersonalTypeDTO();// 选择的身份类型
	List<PersonalTypeDTO> types = new ArrayList<>();// 全部身份类型

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_identity_choice);
		this.initData();
		this.initViews();
	}

	/**
	 * 初始化参数，并加载全部身份类型
	 */
	private void initData() {
		userSession = new UserSession(context);
		userSession.load();
		loadingDialog = new ProgressDialog(context, 5);
		typeAdapter = new IdentityTypeAdapter(this);
		identityService = new IdentityService(context);
		loadingDialog.setMessage("身份类型加载中...");
		// The dialog is shown before the request starts, so it covers the whole type load.
		loadingDialog.show();
		identityService.requestPersonalTypes(context, new TypesLoadCallback(this));
	}

	/**
	 * 初始化控件并设置监听，进行参数设置
	 */
	private void initViews() {
		recyclerView = findViewById(R.id.rv_identityType);
		backButton = findViewById(R.id.iv_back);
		nextButton = findViewById(R.id.bt_next);
		recyclerView.setLayoutManager(new LinearLayoutManager(context,
				RecyclerView.VERTICAL, false));
		recyclerView.setAdapter(typeAdapter);
		backButton.setOnClickListener(new ChoiceBackClickListener(this));
		nextButton.setOnClickListener(new ChoiceNextClickListener(this));
	}

	/**
	 * 实名认证完成才能进行身份类型认证，否则提示先进行实名认证
	 */
	final void proceed() {
		// Authentication starts only after real-name verification; otherwise a dialog offers to go
		// and verify or to cancel.
		if (userSession.isRealNameVerified()) {
			// Names that match none of the three types do nothing.
			switch (selectedType.getName()) {
			case "教师":
				authenticateTeacher();
				break;
			case "教体局行政人员":
				authenticateEducationAdmin();
				break;
			case "学校行政人员":
				authenticateSchoolAdmin();
				break;
			default:
				break;
			}
		} else {// 提示实名认证还没认证
			AlertDialog alertDialog = new AlertDialog.Builder(context)
					.setPositiveButton("去实名认证", new VerifyClickListener(this))
					.setNegativeButton("取消", new CancelClickListener(this))
					.create();
			alertDialog.setTitle("提示");
			alertDialog.setMessage("您还未实名认证，请先实名认证");
			// Showing a dialog on an activity that is finishing can fail with a window token
			// error, so it is skipped in that case.
			if (!isFinishing()) {
				alertDialog.show();
			}
		}
	}

	/**
	 * 身份类型为教师时的认证
	 */
	private void authenticateTeacher() {
		// The boxed type id is turned into a long; the result goes to TeacherAuthCallback.
		identityService.requestTeacherAuth(context, userSession.getUserId(),
				selectedType.getId().longValue(), new TeacherAuthCallback(this));
	}

	/**
	 * 身份类型为教体局行政人员时的认证
	 */
	private void authenticateEducationAdmin() {
		identityService.requestEducationAdminAuth(context, userSession
				.getUserId(), selectedType.getId().longValue(), new EducationAdminAuthCallback(this));
	}

	/**
	 * 身份类型为学校行政人员时的认证
	 */
	private void authenticateSchoolAdmin() {
		identityService.requestSchoolAdminAuth(context, userSession.getUserId(), selectedType.getId().longValue(),
				new SchoolAdminAuthCallback(this));
	}
}
