package app.group.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixronix.jytusm.ImSignIn;
import com.ixronix.jytusm.OaScreens;
import com.ixronix.jytusm.im.GroupNotifyMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/** After IM sign-in the chat knows users and groups from the server and draws group notifications. */
@RunWith(RobolectricTestRunner.class)
public class ImProvidersTest {
    @Test
    public void usersGroupsAndNotifications() throws Exception {
        ImSignIn.signIn(OaScreens.server(), "13800000001");
        OaScreens.await(() -> RongUserInfoManager.getInstance().getUserInfo("13800000003") != null);
        assertEquals("王五", RongUserInfoManager.getInstance().getUserInfo("13800000003").getName());
        OaScreens.await(() -> RongUserInfoManager.getInstance().getGroupInfo("g1") != null);
        assertEquals("办公室工作群", RongUserInfoManager.getInstance().getGroupInfo("g1").getName());

        // 王五 renamed the group: the notification reads so in the chat
        String json = "{\"operatorUser\":{\"id\":\"13800000003\",\"name\":\"王五\"},\"targetGroup\":{\"id\":\"g1\",\"name\":\"work:办公室\"},"
                + "\"action\":4,\"targetUsers\":[]}";
        GroupNotifyMessage rename = new GroupNotifyMessage(json.getBytes(StandardCharsets.UTF_8));
        IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(GroupNotifyMessage.class);
        View row = provider.newView(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        provider.bindView(row, 0, rename, new UIMessage(Message.obtain("g1", Conversation.ConversationType.GROUP, rename)));
        assertTrue(OaScreens.texts(row).toString(), OaScreens.texts(row).contains("王五 修改群名称为 “办公室”"));

        // a dismissal names no target users: it lists none
        GroupNotifyMessage dismiss = new GroupNotifyMessage(("{\"operatorUser\":{\"id\":\"13800000003\",\"name\":\"王五\"},"
                + "\"targetGroup\":{\"id\":\"g1\",\"name\":\"办公室\"},\"action\":2}").getBytes(StandardCharsets.UTF_8));
        assertTrue(dismiss.getTargetUserIds().isEmpty() && dismiss.getTargetUserNames().isEmpty());
    }
}
