/*
 * Displays a shared whiteboard in a zoomable view and, separately, a status view that reports
 * upload, conversion and loading progress. createView inflates each view only while it is still
 * null, so repeated calls reuse them, and registers a pen presenter tied to the zoom view with the
 * meeting API. updateState switches the status view by the bean's state and remembers the last
 * state, so the spinner drawable and mention text change only when the state changes. Drawables
 * are cached by resource id; release tears down the pen and clears that cache.
 */
package app.meeting.ui2;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.drabefen.manager.util.UploadFileUtil;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.entities.BaseShareBean;
import com.ixrodor.meeting.entities.WhiteBoard;
import com.ixrodor.meeting.interfaces.IShareModel;
import com.bravodex.meetingui.widget.MarkZoomWbView;
import com.drabefen.fastmeetingcloud.R;

import app.contacts.popup.ToastUtils2;
import app.meeting.MeetingManager;
import f.j.b.whiteboard.WhiteBoardPresenter;

public class WhiteBoardPanel implements ShareView, MarkZoomWbView.MarkZoomWbViewListener {
    public Context context;
    public WhiteBoard whiteBoard;
    public View rootView;
    public MarkZoomWbView zoomView;
    public TextView nameText;
    public ProgressBar loadingBar;
    public View loadingView;
    public View infoLayout;
    public ProgressBar progressBar;
    public TextView mentionText;
    public TextView fileNameText;
    public TextView totalSizeText;
    public TextView speedText;
    public TextView spendTimeText;
    /**
     * Starting at -100 makes the first updateState load its drawable unless the state itself is
     * -100.
     */
    public int lastState = -100;
    public WhiteBoardPresenter penListener;
    /**
     * Edge length in pixels for the cached drawables, set from 62 dp in createView.
     */
    public int thumbSize;
    public final SparseArray<Drawable> drawableCache = new SparseArray<>(); //drawable缓存组

    @Override
    public View getMainView() {
        return whiteBoard == null ? null : rootView;
    }

    @Override
    public View getStateView() {
        // The status view is offered only while a board is held.
        return whiteBoard == null ? null : loadingView;
    }

    @Override
    public void updateState(BaseShareBean shareBean) {
        // The bean is stored before the null check, so an update that arrives before createView is
        // still kept.
        whiteBoard = (WhiteBoard) shareBean;
        if (loadingView == null) return;
        fileNameText.setText(whiteBoard.getTitle());
        int state = whiteBoard.getState();
        switch (state) {
            case BaseShareBean.STATE_UPLOAD_WAITING:
            case BaseShareBean.STATE_UPLOADING:
                // Both upload states share this branch; the drawable and mention text are set only
                // on entering it, while the size, speed, time and progress figures refresh on
                // every update.
                if (lastState != state) {
                    Drawable drawable = loadDrawable(R.drawable.upload_loading);
                    loadingBar.setIndeterminateDrawable(drawable);
                    mentionText.setText(R.string.meetingui_uploading_mention);
                }
                loadingView.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.VISIBLE);
                totalSizeText.setText(UploadFileUtil.formatFileSize(whiteBoard.getTotalSize()));
                speedText.setText(UploadFileUtil.formatFileSize(whiteBoard.getUploadSpeed()));
                spendTimeText.setText(UploadFileUtil.formatTime(whiteBoard.getTimeSpent()));
                progressBar.setProgress(whiteBoard.getProgress());
                break;
            case BaseShareBean.STATE_CONVERTING:
                if (lastState != state) {
                    Drawable drawable = loadDrawable(R.drawable.convert_loading);
                    loadingBar.setIndeterminateDrawable(drawable);
                    mentionText.setText(R.string.meetingui_converting_mention);
                }
                loadingView.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.INVISIBLE);
                break;
            case BaseShareBean.STATE_COVERT_WAITING:
                if (lastState != state) {
                    Drawable drawable = loadDrawable(R.drawable.convert_wait_loading);
                    loadingBar.setIndeterminateDrawable(drawable);
                    mentionText.setText(R.string.meetingui_convert_wait_mention);
                }
                loadingView.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.INVISIBLE);
                break;
            case BaseShareBean.STATE_LOADING:
                if (lastState != state) {
                    Drawable drawable = loadDrawable(R.drawable.video_loading);
                    loadingBar.setIndeterminateDrawable(drawable);
                    mentionText.setText(R.string.meetingui_opening_wb);
                }
                loadingView.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.INVISIBLE);
                break;
            case BaseShareBean.STATE_LOADED_UNSUPPORTED_FILE:
                // Unsupported format hides the loading view. STATE_WB_RECEIVE_FAILED only shows a
                // toast and leaves the loading view as it was.
                ToastUtils2.showToast(context, R.string.meetingui_unsupported_wb_format);
                loadingView.setVisibility(View.INVISIBLE);
                break;
            case BaseShareBean.STATE_WB_RECEIVE_FAILED:
                ToastUtils2.showToast(context, R.string.meetingui_open_wb_failed);
                break;
            default:
                loadingView.setVisibility(View.INVISIBLE);
                break;
        }
        // Recorded after the switch so the next call can detect a change of state.
        lastState = state;
    }

    @Override
    public void createView(Context context) {
        this.context = context;
        // 62 dp converted to pixels for this screen, e.g. 124 px at density 2.
        thumbSize = QMUIDisplayHelper.dp2px(context, 62);
        //白板
        if (rootView == null) {
            rootView = View.inflate(context, R.layout.meetingui_layout_whiteboard_container, null);
            zoomView = rootView.findViewById(R.id.mark_zoom_wb_view);
            nameText = rootView.findViewById(R.id.tv_wb_name);
            zoomView.setMarkZoomWbViewListener(this);

            penListener = new WhiteBoardPresenter(context);
            penListener.setWhiteBoardView(zoomView);
            // release later calls unInitRobot on this presenter and closeRobotPen on the API.
            MeetingManager.getInstance().getApi().onRobotPenCallback(penListener);
        }

        //加载状态
        if (loadingView == null) {
            loadingView = View.inflate(context, R.layout.meetingui_layout_dataview_loading, null);
            loadingBar = loadingView.findViewById(R.id.loading_view);
            mentionText = loadingView.findViewById(R.id.tv_mention);
            fileNameText = loadingView.findViewById(R.id.tv_name);
            infoLayout = loadingView.findViewById(R.id.info_layout);
            totalSizeText = loadingView.findViewById(R.id.tv_total_size);
            speedText = loadingView.findViewById(R.id.tv_speed);
            spendTimeText = loadingView.findViewById(R.id.tv_spend_time);
            progressBar = loadingView.findViewById(R.id.progressbar);
        }
    }

    @Override
    public void attachShareBean(BaseShareBean shareBean) {
        this.whiteBoard = (WhiteBoard) shareBean;
        // Before createView only the bean is stored; the view is filled by a later call.
        if (zoomView == null) return;
        zoomView.setWhiteBoard(whiteBoard);
        nameText.setText(whiteBoard.getTitle());
        // Redraws after swapping in the new board.
        zoomView.invalidate();
    }

    @Override
    public void bindShareBean(BaseShareBean shareBean) {
        this.whiteBoard = (WhiteBoard) shareBean;
    }

    /**
     * 加载Drawable，用于ProgressBar
     */
    public final Drawable loadDrawable(int resId) {
        // The same Drawable instance is returned for a resource id until release clears the cache,
        // so its bounds are set only when it is first loaded.
        Drawable drawable = drawableCache.get(resId);
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(context, resId);

            //执行尺寸设置
            drawable.setBounds(0, 0, thumbSize, thumbSize);
            drawableCache.put(resId, drawable);
        }
        return drawable;
    }

    /**
     * 进入下一页
     */
    @Override
    public void goNextPage(WhiteBoard wb) {
        // -2 means no permission and -5 that the last page is reached; other codes get no message.
        int code = ((IShareModel) MeetingModule.getInstance().getModel("SHARE_MODEL")).getWhiteBoardOperation().nextPage(wb.getId());
        if (code == -2) {
            ToastUtils2.showToast(context, R.string.meetingui_permission_not_permitted_admin);
        } else if (code == -5) { //最后一页
            ToastUtils2.showToast(context, R.string.meetingui_wb_last_page_tip);
        }
    }

    /**
     * 进入上一页
     */
    @Override
    public void goPreviousPage(WhiteBoard wb) {
        // -5 here means the first page has been reached.
        int code = ((IShareModel) MeetingModule.getInstance().getModel("SHARE_MODEL")).getWhiteBoardOperation().previousPage(wb.getId());
        if (code == -2) {
            ToastUtils2.showToast(context, R.string.meetingui_permission_not_permitted_admin);
        } else if (code == -5) { //第一页
            ToastUtils2.showToast(context, R.string.meetingui_wb_first_page_tip);
        }
    }

    /**
     * 资源释放
     */
    @Override
    public void release() {
        if (null != this.penListener) {
            this.penListener.unInitRobot();
        }
        // Called even when no presenter was ever created.
        MeetingManager.getInstance().getApi().closeRobotPen();
        drawableCache.clear();
        // The views and the board stay set; only the drawable cache and the context are dropped.
        context = null;
    }

    @Override
    public void setOverlayVisible(boolean visible) {
        ShareViewHelper.applyOverlayVisibility(this, visible);
    }
}
