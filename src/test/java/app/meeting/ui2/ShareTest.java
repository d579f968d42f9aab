package app.meeting.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.bravodex.meetingui.activity.MeetingScreens;
import com.bravodex.meetingui.activity.MobileMeetingActivity;
import com.bravodex.meetingui.widget.MeetingDocListPopupWindow;
import com.bravodex.meetingui.widget.MeetingSelectSharedView;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.fragment.LegacyMeeting;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.VoteInfo;
import com.drabefen.nativeapi.adaptor.VoteItem;
import com.drabefen.nativeapi.adaptor.VoteOption;
import com.drabefen.nativeapi.adaptor.WbFileListItem;
import com.ixrodor.meeting.entities.MediaShareBean;
import com.ixrodor.meeting.entities.VncShareBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.meeting.model.DocListModel;
import app.meeting.model.ShareModel;
import nativeengine.MeetingEngine;

/** 共享 → 白板 closes the share choice and asks the room for the right to open a whiteboard; others' shares are received. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Test
    public void asksTheRoomForAWhiteboard() {
        ActivityController<MobileMeetingActivity> controller = MeetingScreens.open();
        MobileMeetingActivity activity = controller.get();
        MeetingSelectSharedView select = (MeetingSelectSharedView) MeetingScreens.click(activity,
                activity.bottomMenuView.shareText);
        select.whiteBoardView.performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(activity.menuController.animationPopup.popupWindow.isShowing());
        // the room grants it (rights "6:0") and the new board shows in the data area
        Map<?, ?> rights = (Map<?, ?>) MeetingEngine.get().values.get("rights");
        assertEquals(MeetingEngine.get().localUserId, rights.get("6:0"));
        assertTrue(activity.variableLayout.dataLayout.shareView instanceof WhiteBoardPanel);
        // uploaded and then opening, the board hides the upload's size, speed and time
        WhiteBoardPanel board = (WhiteBoardPanel) activity.variableLayout.dataLayout.shareView;
        board.whiteBoard.state = 1;
        board.updateState(board.whiteBoard);
        board.whiteBoard.state = 6;
        board.updateState(board.whiteBoard);
        assertEquals(Arrays.asList("Opening whiteboard…", "WhiteBoard 1"), com.ixronix.jytusm.OaScreens.texts(board.loadingView));
        MeetingScreens.close(controller);
    }

    /** 会议文档 lists the room's documents; a folder opens in place and back climbs to the root, then to the share choice. */
    @Test
    public void browsesTheMeetingDocuments() {
        MeetingEngine engine = MeetingScreens.enter();
        String root = engine.files.get(0).guidFile;
        WbFileListItem folder = document(root, 4, "Reports");
        engine.files.add(folder);
        WbFileListItem agenda = document(root, 2, "Agenda");
        engine.files.add(agenda);
        engine.files.add(document(folder.guidFile, 2, "Q1"));
        ActivityController<MobileMeetingActivity> controller = MeetingScreens.open();
        MobileMeetingActivity activity = controller.get();
        MeetingSelectSharedView select = (MeetingSelectSharedView) MeetingScreens.click(activity,
                activity.bottomMenuView.shareText);
        MeetingDocListPopupWindow docs = (MeetingDocListPopupWindow) MeetingScreens.click(activity, select.documentView);
        assertEquals(Arrays.asList("Agenda", "Reports"), names(docs));

        RecyclerView list = docs.findViewById(R.id.doc_list_recycler_view);
        int folderRow = docs.docListAdapter.items.indexOf(docs.shareModel.getShareDocManager().getWbFileListItem(folder.guidFile));
        MeetingScreens.row(list, folderRow).itemView.performClick();
        assertEquals(Arrays.asList("Q1"), names(docs));
        docs.backImageView.performClick();
        assertEquals(Arrays.asList("Agenda", "Reports"), names(docs));
        docs.backImageView.performClick();
        ShadowLooper.idleMainLooper();
        assertSame(select, activity.menuController.animationPopup.contentView);
        // the room reports the agenda again with another type: the listed entry takes it
        WbFileListItem update = document(root, 3, "Agenda");
        update.guidFile = agenda.guidFile;
        DocListModel manager = docs.shareModel.getShareDocManager();
        manager.add(update);
        assertEquals(3, manager.getWbFileListItem(agenda.guidFile).fileType);
        MeetingScreens.close(controller);
    }

    /** A vote another attendee starts shows in the data area with its question, and counts as a share. */
    @Test
    public void showsAVoteTheRoomStarts() {
        MeetingEngine engine = MeetingScreens.enter();
        LegacyMeeting.attendee(engine, 2, "Li Lei");
        ActivityController<MobileMeetingActivity> controller = MeetingScreens.open();
        MobileMeetingActivity activity = controller.get();
        VoteInfo vote = new VoteInfo();
        vote.voteId = 77;
        vote.voteName = "Lunch";
        vote.voteDesc = "";
        vote.createUserId = 2;
        vote.durationMinute = 5;
        VoteItem item = new VoteItem();
        item.type = 1;
        item.strContent = "Where?";
        VoteOption park = new VoteOption();
        park.strText = "Park";
        item.lsOption = new VoteOption[]{park};
        vote.voteItems = new VoteItem[]{item};
        engine.notifyRoom(n -> n.onStartVote(2, vote));
        ShadowLooper.idleMainLooper();

        assertTrue(activity.variableLayout.dataLayout.shareView instanceof VotePanel);
        assertEquals("Lunch", ((VotePanel) activity.variableLayout.dataLayout.shareView).titleText.getText().toString());
        assertEquals("Give up|Send", ((VotePanel) activity.variableLayout.dataLayout.shareView).giveUpText.getText() + "|"
                + ((VotePanel) activity.variableLayout.dataLayout.shareView).sendResultText.getText());
        assertTrue(activity.bottomMenuView.shareText.getText().toString().endsWith(" 1"));
        MeetingScreens.close(controller);
    }

    /** After two whiteboards, another attendee's screen share and then his media share are received. */
    @Test
    public void receivesAnotherAttendeesShares() {
        MeetingEngine engine = MeetingScreens.enter();
        RoomUserInfo liLei = LegacyMeeting.attendee(engine, 2, "Li Lei");
        ActivityController<MobileMeetingActivity> controller = MeetingScreens.open();
        MobileMeetingActivity activity = controller.get();
        for (int i = 0; i < 2; i++) {
            ((MeetingSelectSharedView) MeetingScreens.click(activity, activity.bottomMenuView.shareText)).whiteBoardView.performClick();
            ShadowLooper.idleMainLooper();
        }
        ShareModel shares = (ShareModel) activity.meetingModule.getModel("SHARE_MODEL");

        liLei.vncState = 2;
        engine.notifyRoom(n -> n.onUserVncState(2, (byte) 2));
        ShadowLooper.idleMainLooper();
        assertEquals(2, ((VncShareBean) shares.getShareBean(2L)).getUserId());
        // Han Meimei now shares her screen instead: hers replaces his here, and his is not ended for the room
        RoomUserInfo han = LegacyMeeting.attendee(engine, 3, "Han Meimei");
        han.vncState = 2;
        engine.notifyRoom(n -> n.onUserVncState(3, (byte) 2));
        ShadowLooper.idleMainLooper();
        assertEquals(3, ((VncShareBean) shares.getShareBean(2L)).getUserId());
        assertEquals(2, engine.user(2).vncState);

        liLei.mediaShareState = 2;
        liLei.audioShareID = 1;
        engine.notifyRoom(n -> n.onUserMediaShare(2, (byte) 1, (byte) 0, (byte) 0));
        ShadowLooper.idleMainLooper();
        assertTrue(((MediaShareBean) shares.getShareBean(1L)).isAudioActive());
        MeetingScreens.close(controller);
    }

    private static WbFileListItem document(String parent, long type, String name) {
        WbFileListItem item = MeetingEngine.create(WbFileListItem.class);
        item.guidFile = MeetingEngine.newGuid();
        item.guidParent = parent;
        item.fileType = type;
        item.wszFileDisplayName = name;
        return item;
    }

    private static List<String> names(MeetingDocListPopupWindow docs) {
        List<String> names = new ArrayList<>();
        for (Object item : docs.docListAdapter.items) {
            names.add(((WbFileListItem) item).wszFileDisplayName);
        }
        Collections.sort(names);
        return names;
    }
}
