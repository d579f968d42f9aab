/*
 * Shows the mine settings page: it binds its views, hides the person button and makes this
 * fragment the exit button's click handler. That handler posts an exit event on EventBus. Each
 * time the page becomes visible, the person row shows the current user's display name, but only
 * when a user is known and the server is neither an old private one nor missing an OAuth token
 * address. onStart refreshes the settings layout, and onDestroyView unbinds the views.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.view.PersonMenuPopWindow;
import com.drabefen.fastmeetingcloud.view.RoomListSettingLayout;
import com.drabefen.manager.config.ServerConfig;

import org.greenrobot.eventbus.EventBus;

public class SettingFragment extends Fragment  implements View.OnClickListener {
    @BindView(R.id.btnBack)
    public ImageView btnBack;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.imageview_person_button)
    public ImageView personButton;
    @BindView(R.id.btn_exit_login)
    public Button btnExit;
    @BindView(R.id.ll_person)
    public LinearLayout personView;
    @BindView(R.id.nick_name_tv)
    public TextView nicknameTv;
    @BindView(R.id.cornet_tv)
    public TextView userCornetTv;
    @BindView(R.id.setting_layout)
    public RoomListSettingLayout settingLayout;

    public Unbinder unbinder;
    public PopupWindow popupWindow;
    /**
     * Set by both onAttach overloads and cleared in onDetach, so it holds the host activity only
     * while the fragment is attached.
     */
    public Activity activity;

    public PersonMenuPopWindow personMenuPopWindow;


    /**
     * 展示个人信息菜单
     */
    private void showPopWindow() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.person_menu_popwindow, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.fragment_setting, null);
        // The unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);

        // initViews and initListeners use bound fields, so they must run after bind.
        initViews(view);
        initListeners();
        initValues();
        return view;
    }

    public void initViews(View view) {
        tvTitle.setText(R.string.mine);
    }

    public void initListeners() {
        btnExit.setOnClickListener(this);
        personButton.setVisibility(View.GONE);
    }

    public void initValues() {
        // A new popup menu is created with the host activity each time the view is created;
        // onClick shows it for the person ids.
        personMenuPopWindow = new PersonMenuPopWindow(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields. A second unbind on the same unbinder would throw, so this runs
        // once per onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_exit_login) {
            // The exit event with int value 1 is posted on EventBus; whoever subscribes to it
            // carries out the logout.
            BaseDto mybaseDto = new BaseDto(BaseDto.MEETINGACTIVITY_EXIT_TO_ACCOUNT);
            mybaseDto.setIntValue(1);
            EventBus.getDefault().post(mybaseDto);

        } else if (id == R.id.imageview_person_button || id == R.id.ll_person) {
            personMenuPopWindow.show();
        }

    }

    @Deprecated
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is stored; any other context leaves the field as it was.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Old private servers, and servers with no OAUTH_GET_TOKEN address list, hide the
            // person row whatever the login state.
            if(GlobalData.isOldPrivateServer() || ServerConfig.getAddressList("OAUTH_GET_TOKEN") == null) {
                personView.setVisibility(View.GONE);
                return;
            }
            // The current user is checked for null before its display name is read; with no user
            // the row stays hidden.
            if (GlobalData.getCurrentUserInfo() != null) {
                personView.setVisibility(View.VISIBLE);
                String userName = GlobalData.getCurrentUserInfo().getDisplayName();
                nicknameTv.setText(userName);
            } else {
                personView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the layout re-reads its setting state each time the page returns
        // to the foreground.
        settingLayout.updateSettingState();
    }
}
