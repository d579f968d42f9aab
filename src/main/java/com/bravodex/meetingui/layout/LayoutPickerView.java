package com.bravodex.meetingui.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravodex.meetingui.widget.BasePopupWindowContentView;
import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.entities.LayoutType;
import com.ixrodor.meeting.entities.MeetingInfo;
import com.ixrodor.meeting.interfaces.ILayoutModel;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.nativeapi.adaptor.RoomWndState;

import f.j.b.layout.LayoutAdapter;
import f.j.b.layout.LayoutItem;
import app.ui.decor.BaseListAdapter;
import app.ui.decor.OnItemClickListener;

/**
 * 选择会议布局：数据、数据加视频、各种视频分屏
 */
public class LayoutPickerView extends BasePopupWindowContentView implements OnItemClickListener, View.OnClickListener {

    public final LayoutAdapter adapter = new LayoutAdapter();
    public View closeView;

    public LayoutPickerView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_picker_view, this, true);
        closeView = findViewById(R.id.iv_layout_picker_close);
        closeView.setOnClickListener(this);

        adapter.add(new LayoutItem(LayoutType.CULTIVATE_LAYOUT, RoomWndState.SplitStyle.SPLIT_STYLE_AUTO, R.drawable.layout_picker_data, R.string.meetingui_layout_data));
        adapter.add(new LayoutItem(LayoutType.STANDARD_LAYOUT, RoomWndState.SplitStyle.SPLIT_STYLE_4, R.drawable.layout_picker_data_tile, R.string.meetingui_layout_data_tile));
        adapter.add(new LayoutItem(LayoutType.VIDEO_LAYOUT, RoomWndState.SplitStyle.SPLIT_STYLE_1, R.drawable.layout_picker_video, R.string.meetingui_layout_video_one));
        adapter.add(new LayoutItem(LayoutType.VIDEO_LAYOUT, RoomWndState.SplitStyle.SPLIT_STYLE_2, R.drawable.layout_picker_video, R.string.meetingui_layout_video_two));
        adapter.add(new LayoutItem(LayoutType.VIDEO_LAYOUT, RoomWndState.SplitStyle.SPLIT_STYLE_4, R.drawable.layout_picker_video, R.string.meetingui_layout_video_four));
        adapter.add(new LayoutItem(LayoutType.VIDEO_LAYOUT, RoomWndState.SplitStyle.SPLIT_STYLE_6, R.drawable.layout_picker_video, R.string.meetingui_layout_video_six));
        adapter.add(new LayoutItem(LayoutType.VIDEO_LAYOUT, RoomWndState.SplitStyle.SPLIT_STYLE_P_IN_P, R.drawable.layout_picker_video, R.string.meetingui_layout_video_pip));
        adapter.add(new LayoutItem(LayoutType.VIDEO_LAYOUT, RoomWndState.SplitStyle.SPLIT_STYLE_ONE_FOCUS, R.drawable.layout_picker_video, R.string.meetingui_layout_video_focus_1));
        adapter.add(new LayoutItem(LayoutType.VIDEO_LAYOUT, RoomWndState.SplitStyle.SPLIT_STYLE_TWO_FOCUS, R.drawable.layout_picker_video, R.string.meetingui_layout_video_focus_2));
        adapter.listener = this;
        selectCurrent();

        RecyclerView list = findViewById(R.id.rv_layout_picker);
        list.setLayoutManager(new GridLayoutManager(context, 3));
        list.setAdapter(adapter);
    }

    /**
     * 选中会议当前的布局
     */
    public final void selectCurrent() {
        MeetingInfo meetingInfo = MeetingModule.getInstance().getMeetingInfo();
        if (meetingInfo == null) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            LayoutItem item = (LayoutItem) adapter.getItem(i);
            if (item.layoutType == meetingInfo.layoutType
                    && (item.layoutType != LayoutType.VIDEO_LAYOUT || item.splitStyle == meetingInfo.splitStyle)) {
                adapter.setSelectedPosition(i);
                return;
            }
        }
    }

    @Override
    public <T> void onItemClick(BaseListAdapter<T> listAdapter, int position, View view) {
        LayoutItem item = (LayoutItem) adapter.getItem(position);
        ILayoutModel layoutModel = (ILayoutModel) MeetingModule.getInstance().getModel("LAYOUT_MODEL");
        layoutModel.setMeetingLayoutType(item.layoutType, item.splitStyle);
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        hidePopup();
    }
}
