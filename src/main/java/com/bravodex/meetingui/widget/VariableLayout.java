/*
 * Splits its area between a data layer and a video layer, choosing a numeric style from the
 * meeting info. onLayoutChanged stores the info, passes it to both children and recomputes the
 * style. When the style changes, updateLayoutStyle broadcasts locally whether the data area is
 * visible. onMeasure turns the current style into child sizes plus a video offset (offsetX,
 * offsetY), which onLayout then uses. The data layer is always placed at the origin, and while the
 * style is 0 the children keep their full-size params.
 */
package com.bravodex.meetingui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import common.view.ViewUtils;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.entities.FullType;
import com.ixrodor.meeting.entities.LayoutType;
import com.ixrodor.meeting.entities.MeetingInfo;
import com.ixrodor.meeting.entities.ProductType;
import com.ixrodor.meeting.interfaces.IVideoModel;
import com.ixrodor.meeting.listeners.LayoutModelListener;
import com.drabefen.fastmeetingcloud.R;

public class VariableLayout extends ViewGroup implements LayoutModelListener {

    public VideoLayout videoLayout;
    public MeetingInfo meetingInfo;
    public DataLayout dataLayout;
    public int currentStyle;
    public Intent visibilityIntent;
    public int horizontalPadding;
    public int horizontalGap;
    public int bottomMargin;
    public int offsetX;
    public int offsetY;
    public boolean dataVisible;

    /**
     * Static, so it is shared by all instances; initViews overwrites it with 1dp in pixels. It is
     * the side length given to whichever layer is collapsed.
     */
    public static int dividerSize = 5;

    public VariableLayout(Context context) {
        super(context);
        initViews(context);
    }

    public VariableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VariableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * One Intent is reused, so each call overwrites the boolean "state" extra before it is sent.
     */
    public final Intent createVisibilityIntent(boolean visible) {
        if (visibilityIntent == null) {
            visibilityIntent = new Intent("com.bravodex.meetingui.DATA_LAYOUT_VISIBILITY_CHANGED");
        }
        visibilityIntent.putExtra("state", visible);
        return visibilityIntent;
    }

    public final void initViews(Context context) {
        dividerSize = QMUIDisplayHelper.dp2px(context, 1);
        horizontalGap = QMUIDisplayHelper.dp2px(context, 15);
        horizontalPadding = QMUIDisplayHelper.dp2px(context, 5);
        bottomMargin = QMUIDisplayHelper.dp2px(context, 8);

        setBackgroundColor(Color.BLACK);

        dataLayout = new DataLayout(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        dataLayout.setLayoutParams(layoutParams);
        addView(dataLayout);

        videoLayout = new VideoLayout(context);
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoLayout.setLayoutParams(layoutParams);
        videoLayout.setBackgroundResource(R.color.color_272829);
        // The video layer is added after the data layer, so it draws on top wherever the two
        // overlap.
        addView(videoLayout);
    }

    public boolean updateLayoutStyle() {

        // 0 means no style chosen; 10 shows data only, 11 video only, and 12 splits the area. The
        // first matching branch below wins.
        int style = 0;

        if (meetingInfo != null) {
            IVideoModel videoModel = (IVideoModel) MeetingModule.getInstance().getModel("VIDEO_MODEL");
            // An active full-screen video outranks every meeting setting and forces video only.
            if (videoModel.hasFullScreenVideo()) {
                style = 11;
            } else if (meetingInfo.fullType == FullType.DATA_FULL_SCREEN) {
                //数据全屏
                style = 10;
            } else if (meetingInfo.fullType == FullType.VIDEO_FULL_SCREEN) {
                //视频全屏
                style = 11;
            } else if (meetingInfo.fullType == FullType.DATA_AND_VIDEO_FULL_SCREEN) {
                style = 12;
            } else if(meetingInfo.productType == ProductType.PRODUCT_TYPE_AUDIO_ONLY || meetingInfo.productType == ProductType.PRODUCT_TYPE_CULTIVATE) {
                style = 10;
            } else {
                if (meetingInfo.layoutType == LayoutType.CULTIVATE_LAYOUT) {
                    style = 10;
                } else if (meetingInfo.layoutType == LayoutType.STANDARD_LAYOUT) {
                    style = 12;
                } else if (meetingInfo.layoutType == LayoutType.VIDEO_LAYOUT) {
                    //视频画廊模式
                    style = 11;
                }
            }
        }

        // Returns true only when a non-zero style differs from the current one. A repeated style,
        // or null meetingInfo (style 0), sends no broadcast. This method does not request a new
        // layout itself; sizes change on the next onMeasure.
        if (style != 0 && currentStyle != style) {
            currentStyle = style;

            // Video-only hides the data area and turns on the share view's overlay; every other
            // style shows data and turns the overlay off.
            if (style == 11) {
                dataVisible = false;
                if (dataLayout.shareView != null) {
                    dataLayout.shareView.setOverlayVisible(true);
                }
				LocalBroadcastManager.getInstance(getContext()).sendBroadcast(createVisibilityIntent(dataVisible));
            } else {
                dataVisible = true;
                if (dataLayout.shareView != null) {
                    dataLayout.shareView.setOverlayVisible(false);
                }
				LocalBroadcastManager.getInstance(getContext()).sendBroadcast(createVisibilityIntent(dataVisible));
            }
            return true;
        }
        return false;
    }

    public int getCurrentStyle() {
        return currentStyle;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no style yet, the children keep their MATCH_PARENT params from initViews.
        if(currentStyle == 0){
            return;
        }
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        LayoutParams dataLayoutParams = dataLayout.getLayoutParams();
        LayoutParams videoLayoutParams = videoLayout.getLayoutParams();

        int minCount;
        if (currentStyle == 10) {
            dataLayoutParams.width = measuredWidth;
            // Data fills the height minus 1dp, and offsetY puts the collapsed video square just
            // below it.
            dataLayoutParams.height = measuredHeight - QMUIDisplayHelper.dp2px(getContext(), 1);
            videoLayoutParams.width = dividerSize;
            videoLayoutParams.height = dividerSize;

            offsetX = 0;
            offsetY = dataLayoutParams.height;
        } else if (currentStyle == 11) {
            dataLayoutParams.width = dividerSize;
            dataLayoutParams.height = dividerSize;
            videoLayoutParams.width = measuredWidth;
            videoLayoutParams.height = measuredHeight;

            offsetX = 0;
            offsetY = 0;
        } else if (currentStyle == 12) {
            if (ViewUtils.isPortrait(getContext())) {
                dataLayoutParams.width = measuredWidth;
                // 视频高度按数据宽度的1/3、4:3比例计算
                videoLayoutParams.width = LayoutParams.WRAP_CONTENT;
                // Integer division happens first. For a width of 1080, 1080/3 = 360, and
                // 360/1.3333334 gives a video height of about 270. The data height is then the
                // total height minus 270, and the video sits below the data.
                videoLayoutParams.height = (int) (measuredWidth / 3 / 1.3333334f);
                dataLayoutParams.height = measuredHeight - videoLayoutParams.height;

                offsetX = 0;
                offsetY = dataLayoutParams.height;
            } else {
                // For a height of 1080, 1080/3 = 360, and 360*1.7777778 gives a video width of
                // about 640. The data layer gets the rest of the width, and offsetX places the
                // video to its right.
                videoLayoutParams.width = (int) (measuredHeight / 3 * 1.7777777778f);
                dataLayoutParams.width = measuredWidth - videoLayoutParams.width;
                dataLayoutParams.height = measuredHeight;
                videoLayoutParams.height = LayoutParams.WRAP_CONTENT;

                offsetX = dataLayoutParams.width;
                offsetY = 0;
            }
        } else if (currentStyle == 13) {
            dataLayoutParams.width = measuredWidth;
            dataLayoutParams.height = measuredHeight;

            // 视频占满
            videoLayoutParams.width = measuredWidth - horizontalPadding * 2;
            if (ViewUtils.isPortrait(getContext())) {
                minCount = 3;
            } else {
                minCount = 5;
            }

            // The subtraction and division are integer operations done before the float
            // conversion. For example, with a width of 1050 and a gap of 45, (1050-45)/3 = 335,
            // and 335*1.7777778 gives a strip height of about 595.
            float videoItemWidth = (videoLayoutParams.width - horizontalGap) / minCount;
            videoLayoutParams.height = (int) (videoItemWidth * 1.7777778f);

            offsetX = 0;
            // Anchors the strip bottomMargin pixels above the bottom edge.
            offsetY = measuredHeight - videoLayoutParams.height - bottomMargin;

        }
        // measureChild turns each fixed width or height set above into an exact spec of that size;
        // MATCH_PARENT and WRAP_CONTENT are resolved against this view's specs.
        measureChild(dataLayout, widthMeasureSpec, heightMeasureSpec);
        measureChild(videoLayout, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        dataLayout.layout(0, 0, dataLayout.getMeasuredWidth(), dataLayout.getMeasuredHeight());

        int left = offsetX;
        int right = left + videoLayout.getMeasuredWidth();
        int top = offsetY;
        int bottom = top + videoLayout.getMeasuredHeight();

        // The video layer's position comes from the offsets that onMeasure computed, so it depends
        // on measurement having run first.
        videoLayout.layout(left, top, right, bottom);
    }

    @Override
    public void onLayoutChanged(MeetingInfo meetingInfo) {
        // A null update is ignored, so the previous info and style stay in effect.
        if (meetingInfo == null) {
            return;
        }
        this.meetingInfo = meetingInfo;

        dataLayout.setMeetingInfo(meetingInfo);
        videoLayout.setMeetingInfo(meetingInfo);

        // The changed/unchanged result is not used here.
        updateLayoutStyle();
    }
}
