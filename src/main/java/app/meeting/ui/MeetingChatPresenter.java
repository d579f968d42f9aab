/*
 * Presents the in-meeting chat view. The constructor registers a user-model listener, builds a
 * MeetingChatView and sets itself as the view's container listener, which the view casts back to
 * query chat users and the local user. The listener is created for main-thread delivery. It
 * refreshes the local chat state or, while the attendee list is visible, rebuilds that list from
 * getChatUsers.
 */
package app.meeting.ui;

import android.content.Context;
import android.view.View;

import app.ui.callback.ItemLongClickListener;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.interfaces.IUserModel;
import com.ixrodor.meeting.listeners.UserModelListenerImpl;
import com.bravodex.meetingui.widget.chat.MeetingChatView;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MeetingChatPresenter extends BaseMeetingView<MeetingChatView> implements ItemLongClickListener {
    public IUserModel userModel;
    public List<BaseUser> allUsers;
    public List<BaseUser> checkedUsers;
    public final UserModelListenerImpl userListener = new UserModelListenerImpl(
            UserModelListenerImpl.CHAT_STATE | UserModelListenerImpl.CHAT_MSG_CHECK_STATE, UserModelListenerImpl.ThreadMode.MAIN) {
        @Override
        public void onUserChanged(int action, BaseUser user) {
            // CHAT_STATE only matters for the local user; changes to other users are ignored
            // here.
            if (action == UserModelListenerImpl.CHAT_STATE) {
                long id = user.getUserId();
                if (userModel.getLocalUser().getUserId() == id) {
                    view.refreshChatState();
                }
            } else if (action == UserModelListenerImpl.CHAT_MSG_CHECK_STATE) {
                MeetingChatView chatView = view;
                // The attendee list is rebuilt only while its layout is visible. The local user is
                // set on the adapter before updateAttenders so the rebuild uses it.
                if (chatView.attenderLayout.getVisibility() == View.VISIBLE) {
                    List<BaseUser> chatUsers = ((MeetingChatPresenter) chatView.chatContainerListener).getChatUsers();
                    BaseUser localUser = ((MeetingChatPresenter) chatView.chatContainerListener).getLocalUser();
                    chatView.attenderAdapter.localUser = localUser;
                    chatView.attenderAdapter.updateAttenders(chatUsers);
                }

            }
        }
    };

    public MeetingChatPresenter(Context context) {
        super(context);

        userModel = (IUserModel) MeetingModule.getInstance().getModel("USER_MODEL");
        // The listener is added before the view exists. refreshChatState runs only after the view
        // has this presenter as its container listener, so the view can query it.
        userModel.addListener(userListener);

        // allUsers keeps the list returned at construction; checkedUsers starts empty.
        allUsers = userModel.getAllUsers();
        checkedUsers = new ArrayList<>();

        view = new MeetingChatView(context);
        view.setMeetingChatContainerListener(this);
        view.refreshChatState();
    }

    /**
     * 获取当前能聊天的用户
     */
    public List<BaseUser> getChatUsers() {
        IUserModel iUserModel = (IUserModel) MeetingModule.getInstance().getModel("USER_MODEL");
        // When the room's isEnableChatCheck byte equals 2, only managers and users whose
        // isMainSpeakerDone holds are returned, in model order. Any other value returns the full
        // user list.
        byte chatRule = ConfDataContainer.getInstance().getCurrentRoomInfo().isEnableChatCheck;
        List<BaseUser> allUser = iUserModel.getAllUsers();
        if (chatRule == 2) {
            ArrayList<BaseUser> users = new ArrayList<>();
            for (BaseUser baseUser : allUser) {
                if (baseUser.isManager() || baseUser.isMainSpeakerDone()) {
                    users.add(baseUser);
                }
            }
            return users;
        }
        return iUserModel.getAllUsers();
    }

    /**
     * 获取本地用户
     */
    public BaseUser getLocalUser() {
        return userModel.getLocalUser();
    }

    public int getEmojiEndIndex(String text) {
        String pattern = "/:E9\\(@.*?\\)";
        Pattern compile = Pattern.compile(pattern);
        Matcher matcher = compile.matcher(text);
        if (!matcher.find()) {
            return 0;
        }
        MatchResult matchResult = matcher.toMatchResult();
        return matchResult.end();
    }
}
