/*
 * Shows a meeting notice from the "meetingNoticeBean" extra in two swipeable tabs. The first tab
 * holds an info fragment and the second a person fragment, and both are built with the same notice
 * object. initView styles the TabLayout, fills fragments in tab order, sets the pager's adapter,
 * and only then links the tabs with setupWithViewPager.
 */
package com.ixronix.clientMeeting;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.ixronix.NewUI.ViewPagerFix;
import com.ixronix.config.UserSession;
import com.ixronix.util.ActivityUtils;
import com.wizhe.jytusm.R;

import java.util.ArrayList;
import java.util.List;

public class MeetingClientDetailActivity extends AppCompatActivity {
    private Context context;
    private ImageView iv_back;
    private TabLayout tabLayout;                //定义TabLayout

    private ViewPagerFix viewPager;                     //定义ViewPager
    List<Fragment> fragments;

    private MeetingInfoFragment tab1Fragment;        //第一页

    MeetingPersonFragment tab2Fragment;

    private UserSession userSession;

    private String status = "";


    /**
     * The default instance is replaced in onCreate, so a missing extra leaves this field null, not
     * empty.
     */
    private com.ixronix.meetingNotice.MeetingNotice notice = new com.ixronix.meetingNotice.MeetingNotice();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_client_detail);
        ActivityUtils.setup(this);

        notice = (com.ixronix.meetingNotice.MeetingNotice) getIntent ().getSerializableExtra("meetingNoticeBean");
        context = this;
        userSession = new UserSession(context);
        userSession.init();
        initView();
    }

    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener (new DetailBackClickListener(this));

        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        // 设置TabLayout的模式
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setBackgroundColor(Color.parseColor("#edf1f4"));
        tabLayout.setTabTextColors(Color.parseColor("#6d6f7b"),Color.parseColor("#6d6f7b"));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#419DE4"));

        // The TabLayout's first child is the strip holding the tab views; dividers are drawn
        // between them.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this,R.drawable.ggfw_tab_divider_shape));


        fragments = new ArrayList<>();

        tab1Fragment = new MeetingInfoFragment (notice);
        tab2Fragment = new MeetingPersonFragment(notice);

        // The list order is the tab order: index 0 is the info tab and index 1 the person tab.
        fragments.add (tab1Fragment);
        fragments.add (tab2Fragment);

        viewPager.setAdapter(new DetailPagerAdapter (this, getSupportFragmentManager()));

        viewPager.setOnPageChangeListener (new DetailPageChangeListener(this));

        // This has to follow setAdapter, because the tabs are built from the adapter's pages and
        // their titles.
        tabLayout.setupWithViewPager(viewPager);

    }
}
