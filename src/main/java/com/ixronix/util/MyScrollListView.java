/*
 * ListView with a pull-to-refresh header and a callback at the end of the list. The header is
 * inflated and measured once, then hidden by a negative top padding equal to its height. While a
 * header-refresh listener is set, dragging down at the top of the list reveals the header at a
 * third of the finger's travel and moves headerState between its codes. Releasing past the
 * threshold shows the spinner and calls the header-refresh listener, and the caller must then call
 * onRefreshComplete to hide the header again. Separately, each time scrolling stops with the last
 * item visible, the load-more listener is called.
 */
package com.ixronix.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wizhe.jytusm.R;

import java.util.Date;

/**
 * 自定义下拉刷新操作的界面
 * 
 */
public class MyScrollListView extends ListView implements AbsListView.OnScrollListener {

	// 下拉刷新
	private ImageView arrowImageView;
	int bottomScrollCount = 0;
	/**
	 * Set once a drag begins while the first item is showing; startY is recorded only at that
	 * moment, and ACTION_UP clears it.
	 */
	private boolean dragStarted;
	/**
	 * Set when a pull crosses the release threshold, so that a move back to state 1 plays the
	 * arrow's rotate-down animation once.
	 */
	private boolean flipPending;
	private int firstVisibleItem;
	private int headerHeight;
	private int headerWidth;
	private LinearLayout headerView;
	private ProgressBar progressBar;
	private int startY;
	private OnHeaderRefreshListener headerRefreshListener;
	private OnLoadMoreListener loadMoreListener;
	private boolean hasRefreshListener;
	/**
	 * State codes used here: 0 means pulled far enough to release, 1 pulling, 2 refreshing and 3
	 * idle with the header hidden. Touch handling also ignores moves and releases in code 4.
	 */
	private int headerState;
	private LayoutInflater inflater;
	private TextView lastUpdatedTextView;
	private TextView tipsTextView;
	private RotateAnimation rotateDownAnimation, rotateUpAnimation;
	private OnRefreshListener refreshListener;

	public MyScrollListView(Context context) {
		super(context);
		initHeader(context);
	}

	public MyScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeader(context);
	}

	/**
	 * 初始化Header
	 * @param context
	 */
	private void initHeader(Context context) {
		//设置背景色
		setCacheColorHint(context.getResources().getColor(R.color.color_transparent));
		inflater = LayoutInflater.from(context);
		// 加载
		headerView = (LinearLayout) inflater.inflate(R.layout.head, null);
		arrowImageView = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
		arrowImageView.setMinimumWidth(70);
		arrowImageView.setMinimumHeight(50);
		progressBar = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
		tipsTextView = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);

		// The header has no parent or layout yet, so it is measured by hand to learn its height
		// before it is hidden.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();

		// A negative top padding equal to the height pushes the header fully out of view, and
		// pulling shrinks it.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();

		Log.v("size", "width:" + headerWidth + " height:" + headerHeight);
		// Added as a non-selectable header with no data object.
		addHeaderView(headerView, null, false);
		setOnScrollListener(this);
		//动画	
		rotateUpAnimation = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setInterpolator(new LinearInterpolator());
		rotateUpAnimation.setDuration(250L);
		rotateUpAnimation.setFillAfter(true);

		rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setInterpolator(new LinearInterpolator());
		rotateDownAnimation.setDuration(200L);
		rotateDownAnimation.setFillAfter(true);
		// Starts idle; pull handling stays off until setOnHeaderRefreshListener turns on
		// hasRefreshListener.
		headerState = 3;
		hasRefreshListener = false;
	}

	/**
	 * Builds measure specs for a view that has no parent yet, so its measured size can be read
	 * right after. Missing params default to full width and wrapped height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int i = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int j = params.height;
		if (j > 0) {
			// A fixed height is kept and any other height is measured freely.
			j = MeasureSpec.makeMeasureSpec(j, MeasureSpec.EXACTLY);
		} else {
			j = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(i, j);
	}
	
	/**
	 * 更新状态
	 */
	private void updateHeaderState() {

		// Applies the visibility, text, animation and padding for the current headerState; codes
		// outside 0 to 3 change nothing.
		switch (headerState) {
		case 0:
			// 当前状态为松开刷新
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.startAnimation(rotateUpAnimation);
			tipsTextView.setText("松开刷新");
			break;
		case 1:
			progressBar.setVisibility(View.INVISIBLE);
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.VISIBLE);
			if (flipPending) {
				flipPending = false;
				arrowImageView.clearAnimation();
				arrowImageView.startAnimation(rotateDownAnimation);
			}
			tipsTextView.setText("下拉刷新");
			break;
		case 2:
			// Zero padding shows the whole header while the refresh runs.
			headerView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.INVISIBLE);
			tipsTextView.setText("正在刷新...");
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			break;
		case 3:
			// Hides the header with an extra margin; a 60 px header, for example, gets a top
			// padding of -78.
			headerView.setPadding(0, (int) (-1 * headerHeight * 1.3), 0, 0);
			progressBar.setVisibility(View.INVISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.setImageResource(R.drawable.arrow);
			tipsTextView.setText("下拉刷新");
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			break;
		default:
			return;
		}
	}
	
//------------------------调用接口的方法----------------------------------
	//头部刷新
	private void invokeHeaderRefresh() {
		if (headerRefreshListener != null) {
			headerRefreshListener.onHeaderRefresh(tipsTextView, progressBar,lastUpdatedTextView);
		}
	}
	//刷新
	private void invokeRefresh(){
		if(refreshListener != null){
			refreshListener.onRefresh();
		}
	}
	//加载
	private void invokeLoadMore() {
		if (loadMoreListener != null) {
			loadMoreListener.onLoadMore();
		}
	}
//------------------------调用接口的方法----------------------------------
	//刷新完成
	public void onRefreshComplete() {
		// Returns to idle, which hides the header, and stamps the time of the update.
		headerState = 3;
		lastUpdatedTextView.setText("最近更新:" + new Date().toLocaleString());
		updateHeaderState();
	}

	public void setListAdapter(BaseAdapter adapter) {
			// Sets the last-updated text to the current time before handing the adapter to
			// ListView.
			lastUpdatedTextView.setText("最近更新:" + new Date().toLocaleString());
			super.setAdapter(adapter);
	}
	
	public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setOnHeaderRefreshListener(
			OnHeaderRefreshListener headerRefreshListener) {
		this.headerRefreshListener = headerRefreshListener;
		// Only this setter turns on the pull handling in onTouchEvent.
		hasRefreshListener = true;
	}
	
	
	
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	/**
	 * 底部加载数据的逻辑
	 */
	public void onScrollStateChanged(AbsListView view,
			int scrollState) {
		Log.v("to loadmore", bottomScrollCount + "");
		// State 0 is idle. Each idle stop with the last row visible raises the count to 1, which
		// calls invokeLoadMore and resets the count to 0.
		if ((scrollState == 0)
				&& (view.getLastVisiblePosition() == view
						.getCount() - 1)) {
			bottomScrollCount++;
			if (bottomScrollCount == 2) {
				Log.v("to loadmore", "刷新");
				this.invokeRefresh();
				bottomScrollCount = 0; 
			} else if (bottomScrollCount == 1) {
				this.invokeLoadMore();
				bottomScrollCount = 0;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		if (hasRefreshListener) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN://按下
				// A drag is tracked only if it starts while the first item is showing.
				if (firstVisibleItem == 0 && !dragStarted) {
					dragStarted = true;
					startY = (int) ev.getY();
				}
				break;

			case MotionEvent.ACTION_UP://抬起
				// A release is ignored during a refresh. From pulling, the header snaps back to
				// idle; from release-ready, the refresh starts and the listener is called.
				if (headerState != 2 && headerState != 4) {
					if (headerState == 1) {
						headerState = 3;
						updateHeaderState();
					}
					if (headerState == 0) {
						headerState = 2;
						updateHeaderState();
						this.invokeHeaderRefresh();
					}
				}
				dragStarted = false;
				flipPending = false;
				break;

			case MotionEvent.ACTION_MOVE://移动

				int tempY = (int) ev.getY();

				// A move can also start the drag if the list reaches the top mid-gesture, with the
				// current point as the origin.
				if (!dragStarted && firstVisibleItem == 0) {
					dragStarted = true;
					startY = tempY;
				}

				if (headerState != 2 && dragStarted && headerState != 4) {
					if (headerState == 0) {
						setSelection(0);
						// Travel is divided by 3 to give a resisted pull; with a 60 px header, for
						// example, 180 px of finger travel reaches state 0.
						if ((tempY - startY) / 3 < headerHeight
								&& (tempY - startY) > 0) {
							headerState = 1;
							updateHeaderState();
						} else if (tempY - startY <= 0) {
							headerState = 3;
							updateHeaderState();
						}
					}
					if (headerState == 1) {
						setSelection(0);
						if ((tempY - startY) / 3 >= headerHeight) {
							headerState = 0;
							flipPending = true;
							updateHeaderState();
						} else if (tempY - startY <= 0) {
							headerState = 3;
							updateHeaderState();
						}
					}
					// From idle, any downward movement enters the pulling state.
					if ((headerState == 3) && (tempY - startY) > 0) {
						headerState = 1;
						updateHeaderState();
					}

					// 下拉中
					if (headerState == 1) {
						// The padding follows the finger: with a 60 px header and 90 px of travel,
						// the top padding is -60 + 30 = -30, so half the header shows.
						headerView.setPadding(0, -1 * headerHeight
								+ (tempY - startY) / 3, 0, 0);
					}

					// 松开刷新
					if (headerState == 0) {
						headerView.setPadding(0, (tempY - startY) / 3
								- headerHeight, 0, 0);
					}
				}
				break;
			}
		}
		// Every event still reaches ListView, so normal scrolling continues alongside the header
		// handling.
		return super.onTouchEvent(ev);
	}
}
