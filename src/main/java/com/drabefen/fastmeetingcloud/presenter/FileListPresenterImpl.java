/*
 * Handles picks in a meeting's shared-file list. openFile first checks the item is still in
 * DocManager's total file list; a missing item gives a toast (the directory text for type 0, the
 * file text otherwise) and calls updateAdapter(null). A type 2 item closes the list and posts
 * OPEN_WHITE_BOARD carrying its guid; any other item's guid goes to the view's adapter.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.content.Context;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.contract.IFileListContract;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.share.DocManager;
import com.drabefen.nativeapi.adaptor.WbFileListItem;

import org.greenrobot.eventbus.EventBus;

public class FileListPresenterImpl implements IFileListContract.IFileListPresenter {

	public IFileListContract.IFileListView	fileListContractView;

	public FileListPresenterImpl(IFileListContract.IFileListView fileListContractView) {
		this.fileListContractView = fileListContractView;
		// start does nothing here, so calling it before setPresenter has no effect on the order.
		start();
		this.fileListContractView.setPresenter(this);
	}

	@Override
	public void start() {
	}

	@Override
	public void onStop() {

	}

	@Override
	public void exitFileList() {
		BaseDto bd= new BaseDto(BaseDto.MEETINGACTIVITY_HIDE_SHARE_POP_FRAGMENT);
		// Posted for whichever subscriber hides the share pop fragment.
		EventBus.getDefault().post(bd);
	}

	@Override
	public void openFile(WbFileListItem wbFileListItem) {
		if (wbFileListItem == null) {
			return;
		}
		// Membership uses WbFileListItem equality against DocManager's current total list.
		if (!DocManager.getTotalFileList().contains(wbFileListItem)) {
			Context context = ApplicationInstance.getInstance().getApplicationContext();
			if (wbFileListItem.fileType == 0) {
				ToastUtils.shortToast(context, R.string.hst_wb_directory_not_exit);
			} else {
				ToastUtils.shortToast(context, R.string.hst_wb_file_not_exit);
			}
			fileListContractView.updateAdapter(null);
			return;
		}

		if (wbFileListItem.fileType == 2) {
			// The list is hidden before the open-whiteboard event is posted.
			exitFileList();
			BaseDto baseDto = new BaseDto(BaseDto.OPEN_WHITE_BOARD);
			baseDto.setStringValue(wbFileListItem.guidFile);
			EventBus.getDefault().post(baseDto);
		} else {
			fileListContractView.updateAdapter(wbFileListItem.guidFile);
		}
	}
}
