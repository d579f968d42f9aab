/*
 * Feeds a RecyclerView with meeting rows from data. It can split them with a "more" row placed
 * after the leading instant meetings, and when data is empty it shows an empty-state row, plus the
 * "more" row if that is on. add fills data and works out moreItemPosition; getItemCount,
 * getItemViewType and onBindViewHolder then shift adapter positions past that row by one to reach
 * data indexes. A data row's view type is its meetingType, which onCreateViewHolder maps to one of
 * three holder classes, and user clicks go to the optional InteractionListener.
 */
package com.drabefen.fastmeetingcloud.widget.meetingschedule;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.callback.NoRepeatClickListener;
import com.drabefen.fastmeetingcloud.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MeetingScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, handed out directly by getData. While showMoreItem is true, adapter positions
     * after the "more" row are one past their data index.
     */
    public List<MeetingEntity> data = new ArrayList<>();

    public boolean showMoreItem;

    /**
     * Adapter position of the "more" row. A value of -1 means it was never computed, which
     * setShowMoreItem checks before scanning data.
     */
    public int moreItemPosition = -1;

    /**
     * Zero means no custom logo, so the empty-state row falls back to a default drawable.
     */
    public int emptyLogoResId = 0;

    public String emptyTips;

    public InteractionListener interactionListener;

    public boolean showScheduleButton;

    public MeetingScheduleAdapter() {
        this(true);
    }

    public MeetingScheduleAdapter(boolean showMoreItem) {
        this.showMoreItem = showMoreItem;
    }

    public List<MeetingEntity> getData() {
        return data;
    }

    public void clear() {
        data.clear();
    }

    /**
     * Appends the entries, treating null as empty. With showMoreItem on, it sets moreItemPosition
     * to the count of leading entries in the given list whose type is at most
     * TYPE_INSTANT_MEETING. For types [1, 1, 2] it becomes 2: positions 0 and 1 are instant
     * meetings, 2 is the "more" row and 3 shows data index 2. Nothing here notifies the
     * RecyclerView.
     */
    public void add(List<MeetingEntity> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        this.data.addAll(list);

        if (!showMoreItem) {
            return;
        }

        // This is reset on every add while showMoreItem is true. When it is false the old value is
        // kept, and getItemViewType only compares against it while showMoreItem is true.
        moreItemPosition = 0;
        for (MeetingEntity meetingEntity : list) {
            if (meetingEntity.getMeetingType() > MeetingEntity.ItemType.TYPE_INSTANT_MEETING) {
                break;
            }

            moreItemPosition++;
        }
    }

    public void setEmptyLogoResId(int emptyLogoResId) {
        this.emptyLogoResId = emptyLogoResId;
    }

    public void setEmptyTips(String emptyTips) {
        this.emptyTips = emptyTips;
    }

    public void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void setShowScheduleButton(boolean showScheduleButton) {
        this.showScheduleButton = showScheduleButton;
    }

    /**
     * Scans the whole of data only when the row is turned on and no position exists yet; a value
     * left by add is kept as it is. With data types [1, 2] the loop stops at 1.
     */
    public void setShowMoreItem(boolean showMoreItem) {
        this.showMoreItem = showMoreItem;
        if (showMoreItem && moreItemPosition < 0) {
            moreItemPosition = 0;
            while (moreItemPosition < data.size()
                    && data.get(moreItemPosition).getMeetingType() <= MeetingEntity.ItemType.TYPE_INSTANT_MEETING) {
                moreItemPosition++;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only three layouts exist. The empty-state and "more" types get their own, and every
        // other view type, including instant and upcoming meetings, uses the meeting row layout.
        if (viewType == MeetingEntity.ItemType.TYPE_EMPTY_SCHEDULE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_show_error, parent, false);
            return new EmptyMeetingScheduleViewHolder(view, parent);
        }

        if (viewType == MeetingEntity.ItemType.TYPE_MORE_MEETING) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_item_more_schedule, parent, false);
            return new MoreScheduleViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_item_meeting_schedule, parent, false);
        return new MeetingScheduleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MeetingScheduleViewHolder) {
            if (showMoreItem) {
                // Positions after the "more" row are one past their data index, so with
                // moreItemPosition 2, position 3 binds data.get(2).
                if (position > moreItemPosition) {
                    position--;
                }
                // A position with no matching entry is left unbound instead of throwing.
                if (position < data.size()){
                    MeetingScheduleViewHolder viewHolder = (MeetingScheduleViewHolder) holder;
                    viewHolder.bindView(position, data.get(position));
                }
            } else {
                if (position < data.size()){
                    MeetingScheduleViewHolder viewHolder = (MeetingScheduleViewHolder) holder;
                    viewHolder.bindView(position, data.get(position));
                }
            }
        } else if (holder instanceof MoreScheduleViewHolder) {
            MoreScheduleViewHolder viewHolder = (MoreScheduleViewHolder) holder;
            // The "more" row gets its adapter position, not a data index.
            viewHolder.bindView(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Empty data still yields rows. With showMoreItem on, position 0 is the "more" row and 1
        // the empty-state row; otherwise the single row is the empty state.
        if (data.isEmpty()) {
            if (showMoreItem) {
                return position == 1 ? MeetingEntity.ItemType.TYPE_EMPTY_SCHEDULE : MeetingEntity.ItemType.TYPE_MORE_MEETING;
            } else {
                return MeetingEntity.ItemType.TYPE_EMPTY_SCHEDULE;
            }
        } else {
            // This test only runs while showMoreItem is true, so a moreItemPosition left over from
            // an earlier add does not turn a data row into a "more" row.
            if (showMoreItem && position == moreItemPosition) {
                return MeetingEntity.ItemType.TYPE_MORE_MEETING;
            } else {
                if (showMoreItem) {
                    if (position > moreItemPosition) {
                        position--;
                    }
                    // A data row's view type is the entity's own meetingType, taken at the same
                    // shifted index that onBindViewHolder uses.
                    return data.get(position).getMeetingType();
                } else {
                    return data.get(position).getMeetingType();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (showMoreItem) {
            // One extra row is added for "more". An empty list gives 2 rows (more plus empty
            // state) or 1 (empty state only).
            return data.isEmpty() ? 2 : data.size() + 1;
        } else {
            return data.isEmpty() ? 1 : data.size();
        }
    }

    /**
     * Inserts a hyphen after each group of three characters, then drops a trailing one:
     * "123456789" becomes "123-456-789", and "12345678" becomes "123-456-78".
     */
    private String formatInviteCode(String inviteCode) {
        inviteCode = inviteCode.replaceAll("(.{3})", "$1-");
        if (inviteCode.endsWith("-")) {
            inviteCode = inviteCode.substring(0, inviteCode.length() - 1);
        }
        return inviteCode;
    }

    public class MeetingScheduleViewHolder extends RecyclerView.ViewHolder {

        /* 会议名称 */
        public TextView tvMeetingName;
        /* 正在进行中 */
        public CardView cvInProgress;
        /* 时间 */
        public TextView tvDisplayTime;
        /* 会议邀请码 */
        public TextView tvInviteCode;
        /* 详情 */
        public View detailsView;


        public MeetingScheduleViewHolder(@NonNull View itemView) {
            super(itemView);
            tvMeetingName = itemView.findViewById(R.id.tvMeetingName);
            cvInProgress = itemView.findViewById(R.id.cvInProgress);
            tvDisplayTime = itemView.findViewById(R.id.tvDisplayTime);
            tvInviteCode = itemView.findViewById(R.id.tvInviteCode);
            detailsView = itemView.findViewById(R.id.tvDetails);
        }

        public void bindView(int position, MeetingEntity entity) {
            // The label comes from the invite_code string resource with ": %s" appended, so the
            // text reads as the label, a colon, then the hyphenated code.
            String inviteCodeFormat = tvInviteCode.getContext().getString(R.string.invite_code);
            inviteCodeFormat += ": %s";

            tvMeetingName.setText(entity.getMeetingName());
            tvDisplayTime.setText(entity.getDisplayTime());

            tvInviteCode.setText(String.format(inviteCodeFormat, formatInviteCode(entity.getInviteCode())));

            // Instant meetings show the in-progress card and hide the details view, and upcoming
            // meetings do the reverse.
            final int type = entity.getMeetingType();
            if (type == MeetingEntity.ItemType.TYPE_INSTANT_MEETING) {
                cvInProgress.setVisibility(View.VISIBLE);
                detailsView.setVisibility(View.GONE);
            } else if (type == MeetingEntity.ItemType.TYPE_UPCOMING_MEETING) {
                cvInProgress.setVisibility(View.GONE);
                detailsView.setVisibility(View.VISIBLE);
            }

            // Listeners are replaced on each bind, so the callbacks carry this row's position and
            // entity rather than those of a row the holder showed before. The item click goes
            // through NoRepeatClickListener, while the details click uses a plain lambda.
            itemView.setOnClickListener(new NoRepeatClickListener() {
                @Override
                public void onNoRepeatClick(View v) {
                    if (interactionListener != null){
                        interactionListener.onItemClick(position, entity);
                    }
                }
            });

            detailsView.setOnClickListener(v -> {
                if (interactionListener != null){
                    interactionListener.onItemDetailsClick(position, entity);
                }
            });
        }
    }

    public class MoreScheduleViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout linearMore;

        public MoreScheduleViewHolder(@NonNull View itemView) {
            super(itemView);
            linearMore = itemView.findViewById(R.id.linearMore);
        }

        public void bindView(int position) {
            linearMore.setOnClickListener(v -> {
                if (interactionListener != null) {
                    interactionListener.onMoreItemClick(position);
                }
            });
        }


    }

    public class EmptyMeetingScheduleViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout linearError;

        public ImageView imgErrorLogo;

        public TextView tvError;

        public Button btnScheduleMeeting;

        /**
         * All empty-state settings are read here, when the holder is created, and onBindViewHolder
         * does nothing for this holder. Changes to showScheduleButton, emptyLogoResId or emptyTips
         * therefore reach only holders created afterwards.
         */
        public EmptyMeetingScheduleViewHolder(@NonNull View itemView, ViewGroup parent) {
            super(itemView);
            linearError = itemView.findViewById(R.id.linearError);
            imgErrorLogo = itemView.findViewById(R.id.imgErrorLogo);

            btnScheduleMeeting = itemView.findViewById(R.id.btnScheduleMeeting);
            btnScheduleMeeting.setVisibility(showScheduleButton ? View.VISIBLE : View.GONE);
            btnScheduleMeeting.setOnClickListener(v -> {
                if (interactionListener != null){
                    interactionListener.onScheduleMeetingClick();
                }
            });

            if (emptyLogoResId == 0){
                imgErrorLogo.setImageResource(R.drawable.meeting_list_no_meeting);
            }else {
                imgErrorLogo.setImageResource(emptyLogoResId);
            }

            tvError = itemView.findViewById(R.id.tvError);

            // A null or empty emptyTips falls back to the default message.
            if (TextUtils.isEmpty(emptyTips)) {
                tvError.setText(R.string.no_meeting_in_latest_week);
            } else {
                tvError.setText(emptyTips);
            }

            // 展示异常布局
            linearError.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams layoutParams = linearError.getLayoutParams();
            // The error area is sized to the parent's current width and its height minus 56 dp,
            // converted to pixels.
            int height = parent.getHeight() - DensityUtil.dpConvertToPx(56.0F);
            int width = parent.getWidth();

            layoutParams.height = height;
            layoutParams.width = width;

            linearError.setLayoutParams(layoutParams);
        }

    }

    /**
     * Callbacks for user actions. Each call site checks for null first, so setting a listener is
     * optional.
     */
    public interface InteractionListener {

        /**
         * item click
         */
        void onItemClick(int position, @NonNull MeetingEntity entity);

        /**
         * Fired by the details view, which bindView shows for upcoming meetings and hides for
         * instant ones.
         */
        void onItemDetailsClick(int position, @NonNull MeetingEntity entity);

        /**
         * more item click
         */
        void onMoreItemClick(int position);

        /**
         * schedule meeting click
         */
        void onScheduleMeetingClick();
    }

}
