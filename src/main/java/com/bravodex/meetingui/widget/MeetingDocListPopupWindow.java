/*
 * Shows the meeting's shared documents in a popup, lets the user browse folders and opens a server
 * whiteboard. The constructor loads the root folder's items from the share model's document
 * manager into a DocListAdapter. Each item tap comes back to openDocItem, which either opens that
 * folder or hides the popup and asks the share model to open a whiteboard, with this object as the
 * WbCreateListener. currentDir tracks the folder on display, with null meaning the root. The back
 * button walks up through guidParent and closes the popup once it reaches the root. Orientation
 * changes switch the content panel between two layout-param sets that are built on first use.
 */
package com.bravodex.meetingui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.entities.LayoutType;
import com.ixrodor.meeting.entities.WhiteBoard;
import com.ixrodor.meeting.interfaces.ILayoutModel;
import com.ixrodor.meeting.interfaces.IShareDocManager;
import com.ixrodor.meeting.interfaces.IShareModel;
import com.ixrodor.meeting.interfaces.IVideoModel;
import com.ixrodor.meeting.listeners.WbCreateListener;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.adaptor.WbFileListItem;

import java.util.List;

import app.contacts.popup.ToastUtils2;
import app.util2.TextUtils2;
import meeting.ui.lists.DocListAdapter;

/**
 * 弹出上传的文件和网络文件选择器
 */

public class MeetingDocListPopupWindow extends BasePopupWindowContentView implements View.OnClickListener, DocListAdapter.DocClickListener, WbCreateListener {
    public ImageView closeImageView;
    public ImageView backImageView;
    public ConstraintLayout rootLayout;
    public ConstraintLayout contentLayout;
    public IShareModel shareModel;

    public ConstraintLayout.LayoutParams landscapeParams;
    public ConstraintLayout.LayoutParams portraitParams;
    /**
     * Guid of the top folder, read once in the constructor. Back navigation closes the popup
     * instead of going up when currentDir has this guid.
     */
    public String rootDirGuid;
    public DocListAdapter docListAdapter;
    /**
     * Folder whose items are on display. It stays null until a folder is opened, and back
     * navigation treats null the same as being at the root.
     */
    public WbFileListItem currentDir;
    public final Context context;

    public MeetingDocListPopupWindow(Context context, IShareModel shareModel) {
        super(context);
        this.context = context;
        this.shareModel = shareModel;

        View view = View.inflate(context, R.layout.meeting_doc_list_menu, this);
        rootLayout = (ConstraintLayout) view.findViewById(R.id.root_view);
        contentLayout = (ConstraintLayout) view.findViewById(R.id.content_layout);
        backImageView = (ImageView) view.findViewById(R.id.back_image_view);
        closeImageView = (ImageView) view.findViewById(R.id.im_select_shared_close);

        RecyclerView recyclerView = ((RecyclerView) view.findViewById(R.id.doc_list_recycler_view));
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        docListAdapter = new DocListAdapter();
        IShareDocManager manager = this.shareModel.getShareDocManager();
        rootDirGuid = manager.getRootDirGuid();
        List<WbFileListItem> data = manager.getCurDocList(rootDirGuid);
        docListAdapter.addAll(data);
        recyclerView.setAdapter(docListAdapter);

        rootLayout.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        closeImageView.setOnClickListener(this);
        // Item taps reach openDocItem through this field.
        docListAdapter.docClickListener = this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.root_view) {
            hidePopup();
        }
        if (v.getId() == R.id.back_image_view) {
            IShareDocManager manager = shareModel.getShareDocManager();
            if (currentDir == null || currentDir.guidFile.equals(rootDirGuid)) {
                hidePopup();
                return;
            }
            // The list is cleared before the parent lookup, so if the parent can't be found the
            // popup closes with an empty list.
            docListAdapter.items.clear();
            // Example: in folder B whose guidParent is A, this loads A, makes it current and shows
            // A's items. A further back press from A, when A is the root folder, closes the popup.
            WbFileListItem parentDir = manager.getWbFileListItem(currentDir.guidParent);
            if (parentDir == null) {
                hidePopup();
                return;
            }
            currentDir = parentDir;
            List<WbFileListItem> items = manager.getCurDocList(currentDir.guidFile);
            docListAdapter.addAll(items);
            docListAdapter.notifyDataSetChanged();
        }
        if (v.getId() == R.id.im_select_shared_close) {
            hidePopup();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Built on the first landscape change and reused after that. The panel fills the full
            // height and spans from the internal left guideline to the right edge, with the
            // right-side background.
            if (this.landscapeParams == null) {
                // The panel fills the space between its constraints.
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.leftToLeft = R.id.guideline_vertical_left_internal;
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                landscapeParams = layoutParams;
            }
            TextUtils2.toBuilder("contentView:").append(contentLayout).toString();
            contentLayout.setBackgroundResource(R.drawable.shape_select_shared_right);
            contentLayout.setLayoutParams(landscapeParams);
        } else {
            // Portrait params are also cached. The panel is full width, anchored to the bottom,
            // with the default background.
            if (portraitParams == null) {
                // The match-constraint height takes its size from the top guideline and the bottom edge.
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
                layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.topToTop = R.id.guideline_horizontal_top;
                portraitParams = layoutParams;
            }
            contentLayout.setBackgroundResource(R.drawable.shape_select_shared);
            contentLayout.setLayoutParams(portraitParams);
        }
    }


    @Override
    public void onWbCreateFailed(int errorCode) {
        if (errorCode == WbCreateListener.PERMISSION_DENIED) {
            ToastUtils2.showToast(context, R.string.meetingui_permission_not_permitted_admin);
        } else if (errorCode == WbCreateListener.PERMISSION_OCCUPIED) {
            ToastUtils2.showToast(context, R.string.meetingui_wb_count_limit_tips);
        } else if (errorCode == WbCreateListener.SOMEONE_ALREADY_SHARING) {
            ToastUtils2.showToast(context, R.string.meetingui_share_limit_tip);
        } else {
            ToastUtils2.showToast(context, R.string.meetingui_open_wb_failed);
        }
    }

    @Override
    public void onWbCreated(WhiteBoard whiteBoard) {
        hidePopup();

        MeetingModule module = MeetingModule.getInstance();
        IVideoModel videoModel = (IVideoModel) module.getModel("VIDEO_MODEL");
        // From the video-only layout, or while a video is full screen, the meeting switches to the
        // standard layout with split style 4.
        if (module.getMeetingInfo().layoutType == LayoutType.VIDEO_LAYOUT
                || videoModel.hasFullScreenVideo()) {
            ILayoutModel layoutModel = (ILayoutModel) module.getModel("LAYOUT_MODEL");
            layoutModel.setMeetingLayoutType(LayoutType.STANDARD_LAYOUT, RoomWndState.SplitStyle.SPLIT_STYLE_4);
        }
    }

    @Override
    public void openDocItem(WbFileListItem wfi) {
        if (wfi == null) {
            return;
        }

        IShareDocManager manager = shareModel.getShareDocManager();
        // The tapped item is looked up again by guid. If the manager no longer knows it, the popup
        // closes and nothing else happens.
        WbFileListItem item = manager.getWbFileListItem(wfi.guidFile);
        if (item == null) {
            hidePopup();
            return;
        }

        // Items with fileType 2 open as a server whiteboard. The popup hides first, and the result
        // arrives at onWbCreated or onWbCreateFailed.
        if (wfi.fileType == 2L) {
            hidePopup();
            shareModel.openServerWb(wfi, this);
            return;
        }

        // Any other item with a guid is treated as a folder: its children replace the list and it
        // becomes currentDir, which the back button climbs from.
        if (wfi.guidFile != null) {
            docListAdapter.items.clear();
            List<WbFileListItem> list = shareModel.getShareDocManager().getCurDocList(wfi.guidFile);
            docListAdapter.addAll(list);

            docListAdapter.notifyDataSetChanged();
            this.currentDir = wfi;
        }
    }
}
