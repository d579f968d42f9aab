// Stand-in for the native meeting engine's whiteboard core (WBCore): see Whiteboards and
// MeetingEngine.
package nativeengine;

import com.drabefen.nativeapi.adaptor.WBGraphics;
import com.drabefen.nativeapi.adaptor.WbData;
import com.drabefen.nativeapi.adaptor.WbFileListItem;
import com.drabefen.nativeapi.interfaces.MultiWhiteBroadNotify;
import com.drabefen.nativeapi.interfaces.WBCore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = WBCore.class, isInAndroidSdk = false)
public class ShadowWBCore {

    public final Whiteboards whiteboards = new Whiteboards();
    private int convertOutType;

    @Implementation
    protected void destroy() {
        whiteboards.boards.clear();
        whiteboards.setNotify(null);
    }

    @Implementation
    protected void setWBFolder(String pn) {
        whiteboards.folder = pn;
    }

    /** Every file type is accepted. */
    @Implementation
    protected String getFileFilter(int fileType) {
        return "*.*";
    }

    @Implementation
    protected void setNotify(MultiWhiteBroadNotify notify) {
        whiteboards.setNotify(notify);
    }

    @Implementation
    protected void uploadDocument(long wbid, boolean isUpload) {
        Whiteboards.Board board = whiteboards.board(wbid);
        if (board != null) {
            MeetingEngine.get().values.put("uploadDocument:" + wbid, isUpload);
        }
    }

    @Implementation
    protected void setDefaultConvertDocOutType(int isJpg) {
        convertOutType = isJpg;
    }

    @Implementation
    protected long openLocalFile(long wbid, long parentID, String aFilePathName, WbData.Size aDrawPage, long aOpenOption) {
        return whiteboards.openFile(aFilePathName);
    }

    @Implementation
    protected long openServerFile(long wbid, long parentID, WbFileListItem aFile) {
        if (aFile == null) {
            return 0;
        }
        return whiteboards.open(aFile.wszFileDisplayName, aFile.guidFile, aFile.wszFileUrl, (int) aFile.subFileCount);
    }

    @Implementation
    protected void close(long wbid) {
        whiteboards.close(wbid);
    }

    @Implementation
    protected void closeAll() {
        whiteboards.closeAll();
    }

    @Implementation
    protected void setBkColorIndex(long wbid, int aIndex) {
        Whiteboards.Board board = whiteboards.board(wbid);
        if (board != null) {
            board.bkColorIndex = aIndex;
        }
    }

    @Implementation
    protected void setCurPage(long wbid, int aPageIndex) {
        Whiteboards.Board board = whiteboards.board(wbid);
        if (board != null && aPageIndex >= 0 && aPageIndex < board.pageCount) {
            board.page = aPageIndex;
        }
    }

    @Implementation
    protected void setCurZoom(long wbid, int zoom) {
        Whiteboards.Board board = whiteboards.board(wbid);
        if (board != null) {
            board.zoom = zoom;
        }
    }

    @Implementation
    protected void setRotateAngle(long wbid, int angle) {
        Whiteboards.Board board = whiteboards.board(wbid);
        if (board != null) {
            board.angle = angle;
        }
    }

    @Implementation
    protected void setIndicator(long wbid, long x, long y) {
        Whiteboards.Board board = whiteboards.board(wbid);
        if (board != null) {
            board.indicatorX = x;
            board.indicatorY = y;
        }
    }

    @Implementation
    protected void setParentGuid(String aNodeGUID) {
        whiteboards.parentGuid = aNodeGUID;
    }

    @Implementation
    protected void setActive(long wbid, boolean aShareMode) {
        whiteboards.select(wbid);
    }

    @Implementation
    protected int getCount() {
        return whiteboards.boards.size();
    }

    @Implementation
    protected void delObject(long wbid, int type, long objectID) {
        Whiteboards.Board board = whiteboards.board(wbid);
        if (board != null) {
            synchronized (whiteboards) {
                board.objects.remove(objectID);
            }
        }
    }

    @Implementation
    protected long addObject(long wbid, int type, WBGraphics.WBGraphicsObj objectInfo) {
        return whiteboards.addObject(wbid, objectInfo);
    }

    @Implementation
    protected void modifyObject(long wbid, int type, WBGraphics.WBGraphicsObj objectInfo) {
        Whiteboards.Board board = whiteboards.board(wbid);
        if (board != null && objectInfo != null) {
            synchronized (whiteboards) {
                if (board.objects.containsKey(objectInfo.id)) {
                    board.objects.put(objectInfo.id, objectInfo);
                }
            }
        }
    }

    @Implementation
    protected void setAccessMode(long aAccessMode) {
        whiteboards.accessMode = aAccessMode;
    }

    @Implementation
    protected void setScroll(long wbid, long aPosNumerator, long aPosDenominator) {
        Whiteboards.Board board = whiteboards.board(wbid);
        if (board != null) {
            board.scrollNumerator = aPosNumerator;
            board.scrollDenominator = aPosDenominator;
        }
    }
}
