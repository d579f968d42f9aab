/*
 * A picker that lets the user drill through a flat list of organizations using province, city and
 * county tabs, where an entry whose id equals its pid is a top-level province. setOrganizations
 * supplies the list, and show2 slides the view in, clears the selections and fills visibleItems
 * with every top-level entry. The adapter and the item-click listener are both built with this
 * view and can reach its package-visible fields. Tab clicks rebuild visibleItems and reset the
 * deeper selections. Confirm needs a county; it then sends the joined names and the county to the
 * listener, and hide slides the view out.
 */
package com.ixronix.identity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixronix.bean.newDTO.OrganizationDTO;
import com.wizhe.jytusm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 级联选择控件，完成对机构信息的级联选择操作
 */
public class CascadeSelectView extends LinearLayout implements View.OnClickListener {
	private View rootView;
	private TextView cancelView, confirmView, provinceView, cityView, countyView;
	CascadeListAdapter adapter;
	private LinearLayout cascadeLayout;
	private ListView cascadeList;
	Context context;
	/**
	 * show2 and the province tab set this to 0, the city tab sets it to 1 and the county tab sets
	 * it to 2.
	 */
	int level = 0;// 0省1市2县
	OrganizationDTO selectedProvince = new OrganizationDTO(),
			selectedCity = new OrganizationDTO(),
			selectedCounty = new OrganizationDTO();
	private CascadeSelectListener selectListener;
	/**
	 * The caller's list is kept by reference in setOrganizations, not copied.
	 */
	List<OrganizationDTO> organizations = new ArrayList<>();// 全部机构
	/**
	 * This list is cleared and refilled in place, and each refill is followed by
	 * adapter.notifyDataSetChanged().
	 */
	List<OrganizationDTO> visibleItems = new ArrayList<>();// 当前可供选择的省市县

	public void setOrganizations(List<OrganizationDTO> mList) {
		this.organizations = mList;
	}

	public CascadeSelectView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public CascadeSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	/* 实例化布局 */
	public CascadeSelectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	private void initView() {
		// Inflating with a null parent ignores the layout params of the XML root; the inflated
		// tree becomes this layout's child.
		rootView = LayoutInflater.from(context).inflate(R.layout.cascade_layout,
				null);
		this.addView(rootView);
		bindViews();
	}

	private void bindViews() {
		cancelView = rootView.findViewById(R.id.tv_cancel);
		confirmView = rootView.findViewById(R.id.tv_confirm);
		provinceView = rootView.findViewById(R.id.tv_province);
		cityView = rootView.findViewById(R.id.tv_city);
		countyView = rootView.findViewById(R.id.tv_county);
		cascadeLayout = rootView.findViewById(R.id.ll_cascade);
		cascadeList = rootView.findViewById(R.id.lv_cascade);
		cancelView.setOnClickListener(this);
		confirmView.setOnClickListener(this);
		provinceView.setOnClickListener(this);
		cityView.setOnClickListener(this);
		countyView.setOnClickListener(this);
		adapter = new CascadeListAdapter(this);
		cascadeList.setAdapter(adapter);
		cascadeList.setOnItemClickListener(new CascadeItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_province:
			// The province tab lists every top-level entry again and nulls the city and county
			// choices, so confirm is refused until a county is picked again.
			level = 0;
			if (selectedProvince != null) {
				visibleItems.clear();
				for (int i = 0; i < organizations.size(); i++) {
					if (organizations.get(i).getId()
							.equals(organizations.get(i).getPid())) {
						visibleItems.add(organizations.get(i));
					}
				}
				adapter.notifyDataSetChanged();
			}
			provinceView.setTextColor(getResources().getColor(R.color.bluejy));
			cityView.setTextColor(getResources().getColor(R.color.black_tz));
			countyView.setTextColor(getResources().getColor(R.color.black_tz));
			cityView.setVisibility(View.GONE);
			countyView.setVisibility(View.GONE);
			selectedCity = null;
			selectedCounty = null;
			break;
		case R.id.tv_city:
			// The city tab lists the entries that share the selected city's pid and drops the
			// county choice.
			level = 1;
			this.showItems(selectedCity);
			provinceView.setTextColor(getResources().getColor(R.color.black_tz));
			cityView.setTextColor(getResources().getColor(R.color.bluejy));
			countyView.setTextColor(getResources().getColor(R.color.black_tz));
			countyView.setVisibility(View.GONE);
			selectedCounty = null;
			break;
		case R.id.tv_county:
			level = 2;
			this.showItems(selectedCounty);
			provinceView.setTextColor(getResources().getColor(R.color.black_tz));
			cityView.setTextColor(getResources().getColor(R.color.black_tz));
			countyView.setTextColor(getResources().getColor(R.color.bluejy));
			break;

		case R.id.tv_cancel:
			this.hide();
			break;
		case R.id.tv_confirm:
			// selectedCounty is null after show2 and after a province or city tab click, so only a
			// completed three-level pick gets past this check.
			if (selectedCounty == null) {
				Toast.makeText(context, "请选择到县级", Toast.LENGTH_SHORT).show();
				return;
			}
			if (selectListener != null) {
				// The three names are joined with no separator; for example, "A", "B" and "C" give
				// "ABC".
				selectListener.onSelected(selectedProvince.getName()
						+ selectedCity.getName() + selectedCounty.getName(),
						selectedCounty);
			}
			this.hide();
			break;
		default:
			break;
		}

	}

	/**
	 * If the given entry is top-level, only that entry is listed. Otherwise every non-top-level
	 * entry with the same pid is listed, including the entry itself; for example, an entry with
	 * pid 5 and id 12 brings up all non-top-level entries whose pid is 5.
	 */
	private void showItems(OrganizationDTO mOrganization) {
		if (visibleItems.size() > 0) {
			visibleItems.clear();
		}
		if (mOrganization.getPid().equals(mOrganization.getId())) {
			visibleItems.add(mOrganization);
		} else {
			for (int i = 0; i < organizations.size(); i++) {
				if (organizations.get(i).getPid()
						.equals(mOrganization.getPid())
						&& !organizations.get(i).getPid()
								.equals(organizations.get(i).getId())) {
					visibleItems.add(organizations.get(i));
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	/* 显示控件并列出全部省级机构 */
	public void show2() {
		// The view slides up from one of its own heights below (y fraction 1.0) to its resting
		// place over 500 ms.
		TranslateAnimation ta = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		ta.setDuration(500);
		this.startAnimation(ta);
		this.setVisibility(View.VISIBLE);
		// With no organizations loaded, the list is hidden and cascadeLayout, the no-data area, is
		// shown.
		if (organizations.size() == 0) {// 没有数据
			cascadeLayout.setVisibility(View.VISIBLE);
			cascadeList.setVisibility(View.GONE);
		} else {
			cascadeLayout.setVisibility(View.GONE);
			cascadeList.setVisibility(View.VISIBLE);
		}
		provinceView.setText("请选择");
		cityView.setVisibility(View.GONE);
		countyView.setVisibility(View.GONE);
		level = 0;
		selectedProvince = null;
		selectedCity = null;
		selectedCounty = null;
		if (visibleItems.size() > 0) {
			visibleItems.clear();
		}
		// After this loop, selectedProvince holds the last top-level entry found, or null if there
		// is none.
		for (int i = 0; i < organizations.size(); i++) {
			if (organizations.get(i).getId()
					.equals(organizations.get(i).getPid())) {
				selectedProvince = organizations.get(i);
				visibleItems.add(selectedProvince);
			}
		}
		adapter.notifyDataSetChanged();
	}

	/* 隐藏控件 */
	public void hide() {
		// The view slides down by its own height over 500 ms; visibility is set to GONE as soon as
		// the animation starts.
		TranslateAnimation ta = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
		ta.setDuration(500);
		this.startAnimation(ta);
		this.setVisibility(View.GONE);
	}

	public void setOnSelectListener(CascadeSelectListener listener) {
		selectListener = listener;
	}
}
