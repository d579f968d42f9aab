/*
 * Shared base for room list screens hosted by RoomListActivity. On a login check it decides
 * whether to send the user back out, re-enter a room that was left abnormally, or stay, and it
 * also starts room entry from list clicks. Both the crash re-entry path and RoomListItemOnclick
 * end in startEnterRoom, which either toasts a reason or launches LoadingActivity. Subclasses
 * supply isUserLoginNormal.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.activity.RoomListActivity;
import com.drabefen.fastmeetingcloud.callback.NoRepeatItemClickListener;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;
import com.drabefen.fastmeetingcloud.util.MeetingUtils;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.util.WriteLoginParamUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.ConfigChannelModel;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.interfaces.ConfConfig;

public abstract class BaseRoomListFragment extends Fragment {

    public  final static String TAG = "BaseRoomListF";

    public abstract boolean isUserLoginNormal();

    /**
     * Returns true only when the stored login param says the last meeting room exit was normal.
     * Otherwise it writes the normal-exit flag first, then enters dwLoginRoomID with its node id
     * looked up from MeetingUtils, and returns false. Because the flag is written first, a later
     * call that reads it back as true takes the early return.
     */
    private boolean checkCrashLogin(){
        String totalTag = getClass().getSimpleName();
        LoginParam loginParam = ConfConfig.getInstance().readLoginParam();
        Logger.info(totalTag,"checkCrashLogin(), loginParam.exitNormalOnMeetingRoom = " + loginParam.isExitNormalOnMeetingRoom);
        if (loginParam.isExitNormalOnMeetingRoom){
            return true;
        }

        WriteLoginParamUtils.setNormalExitToCacheAndLocal(true);

        long roomId = loginParam.dwLoginRoomID;
        startEnterRoom(roomId, MeetingUtils.getRoomNodeId(roomId));

        return false;

    }

    /**
     * The cast throws if the host is some other activity. Returns false when the host is gone or
     * finishing, or when login is not normal; in that last case it toasts, marks a normal exit and
     * calls exitRoomList(true).
     */
    public boolean checkGcAndCrashLogin(){
        RoomListActivity roomListActivity = (RoomListActivity) getActivity();
        if (null == roomListActivity || roomListActivity.isFinishing()){

            return false;
        }

        if (isUserLoginNormal()){
            return checkCrashLogin();
        }

        ToastUtils.shortToast(getActivity(),R.string.hst_login_again);
        WriteLoginParamUtils.setNormalExitToCacheAndLocal(true);

        roomListActivity.exitRoomList(true);


        return false;
    }

    /**
     * Inner class so that a click can call this fragment's startEnterRoom; a failed cast or a null
     * item is caught and shown as an unknown error toast.
     */
    public class RoomListItemOnclick extends NoRepeatItemClickListener {
        @Override
        public void onNoRepeatItemClick(AdapterView<?> parent, View view, int position, long id) {
            try{
                MeetingRoomInfo clickItem = (MeetingRoomInfo) parent.getAdapter().getItem(position);
                long clickRoomId = clickItem.getRoomId();
                String clickRoomNodeId = clickItem.getRoomNodeId();
                startEnterRoom(clickRoomId, clickRoomNodeId);
            } catch (Exception e){
                e.printStackTrace();
                ToastUtils.shortToast(getActivity(), R.string.hst_uknowError);
            }

        }
    }

    /**
     * Needs an attached activity. The branches run in order: with no network it shows a toast;
     * with getFspConfigState true and no login pass it shows a reconnect toast; otherwise
     * LoadingActivity starts with request code 1, so its result comes back to this fragment.
     */
    public void startEnterRoom(long roomId, String roomNodeId) {
        if (!NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast(getActivity().getString(R.string.hst_netError));
        } else if (ConfigChannelModel.getInstance().getFspConfigState() && !GlobalData.getLoginPass()) {
            ToastUtils.shortToast(R.string.hst_loading_reconnect_paas);
            return ;
        }else {
            Intent intent = new Intent(getActivity(), LoadingActivity.class);
            intent.setAction("INTENT_ACTION_ROOM_LIST");
            intent.putExtra("roomId", roomId);
            // A null node id is neither passed on nor cached, so only non-null ids reach
            // MeetingUtils, keyed by roomId.
            if(roomNodeId != null){
                Logger.info(TAG,"roomNodeId = " + roomNodeId);
                intent.putExtra("roomNodeId", roomNodeId);
                MeetingUtils.setRoomNodeIdByRoomId(roomId, roomNodeId);
            }
            startActivityForResult(intent, 1);
            getActivity().overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);

        }
    }

}
