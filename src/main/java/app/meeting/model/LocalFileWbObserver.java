/*
 * Receives the outcome of a whiteboard-share permission request for a local file and turns it into
 * a board. Type 1 opens the file directly as an image sized from its decoded bounds, then shows
 * the board, requests the broadcast right and reports the board to the listener. Any other type
 * first creates a board named after the file, then hands the file to the FileConvertModel for
 * conversion to jpg. A nonzero errorCode is passed to the listener unchanged.
 */
package app.meeting.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixrodor.meeting.entities.BaseShareBean;
import com.ixrodor.meeting.entities.WhiteBoard;
import com.ixrodor.meeting.listeners.WbCreateListener;
import com.drabefen.nativeapi.adaptor.WbData;
import com.drabefen.nativeapi.interfaces.RolePermissionEngine;

import java.io.File;

public class LocalFileWbObserver extends RolePermissionEngine.ObserverWrapper {
    public final WhiteBoardModel2 owner;
    public final File file;
    public final WbCreateListener listener;
    public final int type;
    public final String path;

    public LocalFileWbObserver(WhiteBoardModel2 owner, int type, String path, WbCreateListener listener, File file) {
        this.owner = owner;
        this.type = type;
        this.path = path;
        this.listener = listener;
        this.file = file;
    }

    @Override
    public void onResult(int errorCode, long userId, long oldValue, long newValue, long topicId) {
        // Cleared on every result, before any branch can return.
        owner.running = false;
        if (errorCode == 0) {
            long token;
            WhiteBoard whiteBoard;
            if (type == 1) {
                String path = this.path;
                //获取图片的宽高
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and
                // normally returns null, hence the null check before recycle.
                options.inJustDecodeBounds = true;
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                WbData.Size size = new WbData.Size();
                size.cx = options.outWidth;
                size.cy = options.outHeight;
                if (bitmap != null) {
                    bitmap.recycle();
                }

                owner.wbCore.setAccessMode(65535L);
                // The last argument is four times the pixel count, e.g. a 1920 by 1080 image gives
                // 8,294,400.
                token = owner.wbCore.openLocalFile(userId, topicId, path, size, size.cx * size.cy * 4);

                if (token <= 0) {
                    //白板打开失败
                    owner.shareModel.sendRightRequest(userId, RolePermissionEngine.WHITEBOARD_SHARE, (int) topicId);
                    //通知创建失败
                    listener.onWbCreateFailed(WbCreateListener.UNKNOWN_ERROR);
                    return;
                }
                //获取或创建白板实例
                whiteBoard = owner
                        .getWhiteBoard(userId, token, null, 1, (int) topicId);
                // getWhiteBoard got a null name here, so the image path is recorded on the board
                // separately.
                whiteBoard.setLocalPath(path);
                owner.shareModel.switchShareTab(whiteBoard);
                //自动获取白板绘画权限
                owner.meetingModel.requestBroadcastRight();
                listener.onWbCreated(whiteBoard);
            } else {
                // This branch creates and shows the board before conversion starts, so the
                // listener receives it even if conversion then fails.
                token = -256L;
                //获取或创建白板实例
                File file = this.file;
                whiteBoard = owner.getWhiteBoard(userId, token, file.getName(), 1, (int) topicId);
                owner.shareModel.switchShareTab(whiteBoard);
                listener.onWbCreated(whiteBoard);

                //将文档转换为 jpg 图片
                FileConvertModel convertModel = owner.syncTimer;
                String filePath = file.getPath();
                // The conversion runs while holding the FileConvertModel monitor, the same one its
                // onDestroy takes to clear handler messages.
                synchronized (convertModel) {
                    if (whiteBoard != null && filePath != null) {
                        synchronized (convertModel) {
                        }
                        whiteBoard.getTitle();
                        String rootDirGuid = convertModel.shareModel.docManager.getRootDirGuid();
                        long convert = convertModel.convertor.convert(rootDirGuid, filePath, true, "jpg", 320);
                        // A -1 result re-registers the model as the converter's notify target and
                        // retries once; the second result is used whatever it is.
                        if (convert == -1L) {
                            //返回 -1 时重新初始化转换器后再试一次
                            convertModel.convertor.init(convertModel);
                            convert = convertModel.convertor.convert(rootDirGuid, filePath, true, "jpg", 320);
                        }
                        filePath.length();
                        // Only a result of 0 sets STATE_COVERT_FAILED and closes the board's share
                        // tab.
                        if (convert == 0L) {
                            whiteBoard.setState(BaseShareBean.STATE_COVERT_FAILED);
                            convertModel.shareModel.notifyWhiteBoardState(whiteBoard, BaseShareBean.STATE_COVERT_FAILED);
                            convertModel.shareModel.closeShareTab(whiteBoard.getId());
                        }
                    }
                }
            }
        } else {
            // No board is created on a refused request.
            listener.onWbCreateFailed(errorCode);
        }
    }
}
