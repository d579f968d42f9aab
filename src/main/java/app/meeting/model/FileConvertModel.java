/*
 * Wraps a RemoteFileConvert converter for the meeting module. onInit creates it with this model as
 * its notify target, builds a main-looper Handler with this model as callback, and fetches the
 * share model registered as "SHARE_MODEL". LocalFileWbObserver reaches convertor and shareModel
 * through owner.syncTimer, so onInit has to run before any conversion. onDestroy releases the
 * converter and drops pending handler messages.
 */
package app.meeting.model;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.ModelBase;
import com.drabefen.nativeapi.interfaces.RemoteFileConvert;
import com.drabefen.nativeapi.interfaces.RemoteFileConvertNotify;

public class FileConvertModel extends ModelBase implements RemoteFileConvertNotify, Handler.Callback {

    public RemoteFileConvert convertor;
    public Handler handler;
    public ShareModel shareModel;

    public FileConvertModel(WhiteBoardModel2 whiteBoardModel) {
    }

    @Override
    public void onInit() {
        convertor = new RemoteFileConvert();
        convertor.init(this);
        handler = new Handler(Looper.getMainLooper(), this);
        shareModel = (ShareModel) MeetingModule.getInstance().getModel("SHARE_MODEL");
    }

    @Override
    public void onFileUploadState(long wid, long udiskId, long docId, int error) {
    }

    @Override
    public void onFileConvertState(long wid, String path, int errorCode, int reserve, long docId) {
    }

    @Override
    public void onFileSaveState(long wid, String path, long docId) {
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Returning false leaves every message unhandled.
        return false;
    }


    @Override
    public void onDestroy() {
        synchronized (this) {
            handler.removeCallbacksAndMessages(null);
        }
        convertor.release();
        handler.removeCallbacksAndMessages(null);
    }
}
