package meeting.ui.lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.entities.BaseShareBean;
import com.ixrodor.meeting.interfaces.IShareModel;
import com.drabefen.fastmeetingcloud.R;

import app.ui.decor.BaseListAdapter;
import app.ui.decor.BaseViewHolder;

/**
 * 会议中正在进行的共享：点一项切换到该共享，点关闭图标关闭它
 */
public class ShareAdapter extends BaseListAdapter<BaseShareBean> {

    public ChildrenClickListener childrenClickListener;
    /**
     * 当前激活的共享的位置
     */
    public int selectedPosition = -1;

    public ShareAdapter() {
        IShareModel shareModel = (IShareModel) MeetingModule.getInstance().getModel("SHARE_MODEL");
        if (shareModel != null) {
            items.addAll(shareModel.getShareBeans());
            selectedPosition = shareModel.getActiveIndex();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_adapter_item, parent, false);
        return new ShareViewHolder(view);
    }

    public class ShareViewHolder extends BaseViewHolder<BaseShareBean> implements View.OnClickListener {
        public TextView titleView;
        public ImageView closeView;

        public ShareViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_share_title);
            closeView = itemView.findViewById(R.id.iv_share_close);
            itemView.setOnClickListener(this);
            closeView.setOnClickListener(this);
        }

        @Override
        public void bind(int position, BaseShareBean item) {
            titleView.setText(item.getTitle());
            itemView.setSelected(item.isActive());
            if (item.isActive()) {
                selectedPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            int position = getLayoutPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            BaseShareBean bean = getItem(position);
            if (v == closeView) {
                if (childrenClickListener != null) {
                    childrenClickListener.closeShare(ShareAdapter.this, position, bean);
                }
            } else {
                IShareModel shareModel = (IShareModel) MeetingModule.getInstance().getModel("SHARE_MODEL");
                shareModel.switchShareTab(bean);
            }
        }
    }

    public interface ChildrenClickListener {
        void closeShare(BaseListAdapter<BaseShareBean> adapter, int position, BaseShareBean item);
    }
}
