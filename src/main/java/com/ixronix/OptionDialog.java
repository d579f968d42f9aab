/*
 * Blurred, title-less dialog built from one inflated layout with optional title, message, list and
 * progress sections plus positive and negative views. The constructor inflates and wires the
 * layout, so the chainable setters can fill and reveal sections before show, and onCreate only
 * installs that prebuilt view. Clicks pass through small listener classes that read the listener
 * fields at click time, so listeners set after show still take effect.
 */
package com.ixronix;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wizhe.jytusm.R;

import java.util.ArrayList;

public class OptionDialog extends Dialog {

	OnItemClickedListener itemClickListener;
	OnPositiveClickListener positiveListener;
	OnNegativeClickListener negativeListener;

	private TextView titleView;
	private TextView contentView;
	private TextView messageView;
	private TextView positiveButton;
	private TextView negativeButton;
	private LinearLayout progressLayout;
	private ListView listView;

	private View rootView;
	private Context context;
	private ImageView iconView;

	private ArrayList items = new ArrayList();

	public OptionDialog(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(this.context);
		this.rootView = inflater.inflate(R.layout.my_dialog_view, null);
		// Binding in the constructor rather than onCreate means the setters below never see null
		// views.
		this.bindViews(this.rootView);
	}

	private void bindViews(View view) {
		contentView = (TextView) view.findViewById(R.id.tv_content);
		messageView = (TextView) view.findViewById(R.id.tv_msg);
		positiveButton = (TextView) view.findViewById(R.id.tv_positive);
		negativeButton = (TextView) view.findViewById(R.id.tv_negative);
		titleView = (TextView) view.findViewById(R.id.tv_title);
		iconView = (ImageView) view.findViewById(R.id.iv_circle);
		listView = (ListView) view.findViewById(R.id.listview);
		progressLayout = (LinearLayout) view.findViewById(R.id.ll_progress);

		// Each optional section starts hidden and appears only when a setter reveals it; this
		// class has no setter that reveals the content view, list or progress section.
		contentView.setVisibility(View.GONE);
		messageView.setVisibility(View.GONE);
		titleView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		progressLayout.setVisibility(View.GONE);

		listView.setOnItemClickListener(new OptionItemClickListener(this));
		positiveButton.setOnClickListener(new PositiveClickListener(this));
		negativeButton.setOnClickListener(new NegativeClickListener(this));
	}

	public OptionDialog setNegativeListener(OnNegativeClickListener listener) {
		// A null argument is ignored and any earlier listener stays in place; returning this
		// allows chained calls.
		if (listener != null) {
			this.negativeListener = listener;
		}
		return this;
	}

	public OptionDialog setPositiveListener(OnPositiveClickListener listener) {
		if (listener != null) {
			this.positiveListener = listener;
		}
		return this;
	}

	public OptionDialog setTitleText(String text) {
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(text);
		return this;
	}

	public OptionDialog setContentText(String text) {
		// The text goes to the tv_msg view, not tv_content.
		messageView.setVisibility(View.VISIBLE);
		messageView.setText(text);
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
				WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		super.onCreate(savedInstanceState);

		setContentView(this.rootView);

	}

}
