/*
 * Lists the open share tabs in a popup and reacts to changes in them. The constructor fetches the
 * share model, builds the view and a ShareAdapter, and registers itself for child clicks and view
 * attach and detach. It subscribes to the share model only while the view is attached,
 * unsubscribing on detach. While subscribed, onShareTabChanged applies add, remove and change
 * events to the adapter's list with targeted notifications and dismisses the popup once the list
 * is empty. closeShare asks the model to close a tab and shows a toast when the result is -2.
 */
package app.meeting.ui;

import android.content.Context;
import android.view.View;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.entities.BaseShareBean;
import com.ixrodor.meeting.interfaces.IShareModel;
import com.ixrodor.meeting.listeners.ShareModelListener;
import com.bravodex.meetingui.widget.ShareSwitchView;
import com.drabefen.fastmeetingcloud.R;

import app.ui.decor.BaseListAdapter;
import meeting.ui.lists.ShareAdapter;
import app.contacts.popup.ToastUtils2;
import f.j.b.whiteboard.PopupWindowOwner;

import java.util.List;

/**
 * This presenter is to switch the share in meeting mode.
 */
public class ShareSwitchPresenter extends BaseMeetingView<ShareSwitchView> implements View.OnClickListener,
        ShareAdapter.ChildrenClickListener, View.OnAttachStateChangeListener, ShareModelListener {

    /**
     * The adapter's items list is mutated in place by onShareTabChanged, so it is the single
     * source of rows.
     */
    public final ShareAdapter adapter;
    /**
     * Held for reference; the methods below fetch the model from MeetingModule again instead.
     */
    public final IShareModel shareModel;

    public ShareSwitchPresenter(Context context, PopupWindowOwner.PopupWindowCorrelationListener correlationListener) {
        super(context, correlationListener);

        shareModel = (IShareModel) MeetingModule.getInstance().getModel("SHARE_MODEL");

        view = new ShareSwitchView(context);
        adapter = new ShareAdapter();
        adapter.childrenClickListener = this;
        view.setAdapter(adapter);
        view.setChildrenClickListener(this);
        // Ties the share-model subscription to the view's time in the window.
        view.addOnAttachStateChangeListener(this);
    }

    @Override
    public void onShareTabChanged(int operatorType, BaseShareBean shareBean) {
        if (operatorType == 20001) {
            //添加
            List<BaseShareBean> items = adapter.items;
            if (items != null && shareBean != null) {
                int size = items.size();
                // Appends at the end, using the old size as the index: with 3 items the new tab
                // goes in at position 3 and one row is inserted there.
                adapter.items.add(size, shareBean);
                adapter.notifyItemRangeInserted(size, 1);
            }
        } else if (operatorType == 20002) {
            //移出
            List<BaseShareBean> items = adapter.items;
            if (items != null) {
                // The index is taken before removal so the notification uses the row's old
                // position.
                int index = items.indexOf(shareBean);
                if (index != -1) {
                    adapter.items.remove(shareBean);
                    adapter.notifyItemRangeRemoved(index, 1);
                }
            }
            // This check also runs when the bean was not found, so an already empty list still
            // closes the popup.
            if (adapter.getItemCount() == 0) {
                dismiss();
            }
        } else if (operatorType == 20003) {
            //改变
            List<BaseShareBean> items = adapter.items;
            if (items != null) {
                int index = items.indexOf(shareBean);
                // Rebinding both the previously selected row and the changed row lets the
                // highlight move between them.
                adapter.notifyItemChanged(adapter.selectedPosition);
                adapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public void closeShare(BaseListAdapter<BaseShareBean> adapter, int position, BaseShareBean item) {
        IShareModel shareModel = (IShareModel) MeetingModule.getInstance().getModel("SHARE_MODEL");
        // The tab is closed by its id, and the return code decides the toast.
        int i = shareModel.closeShareTab(item.getId());
        if (i == -2) {
            //没有权限
            ToastUtils2.showToast(context, R.string.meetingui_permission_not_permitted_admin);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The back and close buttons both just dismiss the popup.
        if (i == R.id.back_iv) {
            dismiss();
        } else if (i == R.id.close_iv) {
            dismiss();
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        IShareModel shareModel = (IShareModel) MeetingModule.getInstance().getModel("SHARE_MODEL");
        // Subscribing on attach means no events update the adapter while the view is off screen.
        shareModel.addListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        IShareModel shareModel = (IShareModel) MeetingModule.getInstance().getModel("SHARE_MODEL");
        // The null check lets detach proceed even if the model is no longer registered.
        if (shareModel != null) {
            shareModel.removeListener(this);
        }
    }
}
