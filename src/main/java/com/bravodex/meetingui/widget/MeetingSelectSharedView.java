package com.bravodex.meetingui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.bravodex.meetingui.activity.MobileMeetingActivity;
import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.interfaces.IShareModel;
import com.drabefen.fastmeetingcloud.R;

import app.contacts.popup.PopupController;
import app.meeting.ui.ShareSwitchPresenter;
import meeting.ui.controller.WbCreateHandler;

/**
 * 选择共享：新建白板、打开会议文档，已有共享时可切换到正在共享的内容
 */
public class MeetingSelectSharedView extends BasePopupWindowContentView implements View.OnClickListener {

    public final Context context;
    public SelectSharedListener listener;
    /**
     * 正在显示的权限说明
     */
    public DialogFragment permissionDialog;
    public View whiteBoardView;
    public View documentView;
    public View switchView;
    public View closeView;

    public MeetingSelectSharedView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.meeting_select_shared_view, this, true);
        whiteBoardView = findViewById(R.id.tv_select_white_board);
        documentView = findViewById(R.id.tv_select_document);
        switchView = findViewById(R.id.tv_select_switch);
        closeView = findViewById(R.id.iv_select_shared_close);
        whiteBoardView.setOnClickListener(this);
        documentView.setOnClickListener(this);
        switchView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        switchView.setVisibility(getShareModel().getShareBeans().isEmpty() ? GONE : VISIBLE);
    }

    public final IShareModel getShareModel() {
        return (IShareModel) MeetingModule.getInstance().getModel("SHARE_MODEL");
    }

    @Override
    public void onClick(View v) {
        PopupController builder = getPopupWindowBuilder();
        if (v == closeView) {
            dismissPopup();
        } else if (v == whiteBoardView) {
            dismissPopup();
            getShareModel().openEmptyWb(null, new WbCreateHandler((MobileMeetingActivity) context));
        } else if (v == documentView && builder != null) {
            builder.setContentView2(new MeetingDocListPopupWindow(context, getShareModel()));
            builder.show();
        } else if (v == switchView && builder != null) {
            ShareSwitchPresenter presenter = new ShareSwitchPresenter(context, builder);
            builder.setContentView2(presenter.view);
            builder.show();
        }
    }

    public interface SelectSharedListener {
    }
}
