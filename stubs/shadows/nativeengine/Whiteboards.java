// Stand-in for the native meeting engine's whiteboards (used by ShadowWBCore and
// ShadowMultiWhiteBroad): the open boards, their pages, settings and drawn objects; opening and
// closing a board is announced through the registered MultiWhiteBroadNotify. See MeetingEngine.
package nativeengine;

import com.drabefen.nativeapi.adaptor.WBGraphics;
import com.drabefen.nativeapi.adaptor.WbData;
import com.drabefen.nativeapi.interfaces.MultiWhiteBroadNotify;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Whiteboards {

    /** One open whiteboard. */
    public static final class Board {
        public long id;
        public String guid;
        public String name;
        public int pageCount = 1;
        public int page;
        public int zoom = 100;
        public int angle;
        public int bkColorIndex;
        public long indicatorX;
        public long indicatorY;
        public long scrollNumerator;
        public long scrollDenominator;
        public boolean active;
        public int tool;
        public int color;
        public int lineWidth = 1;
        public final Map<Long, WBGraphics.WBGraphicsObj> objects = new LinkedHashMap<>();
    }

    public final Map<Long, Board> boards = new LinkedHashMap<>();
    public int notifyHandle;
    public String folder;
    public String parentGuid;
    public long accessMode;

    public void setNotify(MultiWhiteBroadNotify notify) {
        MeetingEngine.get().unregister(notifyHandle);
        notifyHandle = notify == null ? 0 : MeetingEngine.get().register(notify);
    }

    private void tell(java.util.function.Consumer<MultiWhiteBroadNotify> call) {
        MeetingEngine.get().notify(notifyHandle, call);
    }

    public synchronized Board board(long id) {
        return boards.get(id);
    }

    /** Opens a board (a new blank one when path and guid are empty) and announces it. */
    public synchronized long open(String name, String guid, String path, int pageCount) {
        Board board = new Board();
        board.id = MeetingEngine.get().nextId();
        board.guid = guid == null || guid.isEmpty() ? MeetingEngine.newGuid() : guid;
        board.name = name;
        board.pageCount = Math.max(pageCount, 1);
        int rightIndex = boards.size();
        boards.put(board.id, board);
        long creator = MeetingEngine.get().localUserId;

        WbData.PWBData data = MeetingEngine.create(WbData.PWBData.class);
        data.status.name = name;
        data.status.curZoom = board.zoom;
        data.document.fileGuid = board.guid;
        data.document.fileName = name;
        data.document.filePath = path == null ? "" : path;
        int dot = name.lastIndexOf('.');
        data.document.filextName = dot < 0 ? "" : name.substring(dot + 1);
        data.document.pageCount = board.pageCount;
        // one blank page per page, numbered from 1
        data.document.pageVector = new WbData.WBPageData[board.pageCount];
        for (int i = 0; i < board.pageCount; i++) {
            data.document.pageVector[i] = MeetingEngine.create(WbData.WBPageData.class);
            data.document.pageVector[i].pageIndex = i + 1;
            data.document.pageVector[i].bgGraphics = null;
        }
        long id = board.id;
        int pages = board.pageCount;
        tell(n -> n.onAddWB(id, creator, rightIndex, name, 0));
        tell(n -> n.onInitWB(id, data));
        tell(n -> n.onSetTotalPage(id, pages));
        select(id);
        return id;
    }

    public long openFile(String path) {
        String name = path == null ? "" : new File(path).getName();
        return open(name, null, path, 1);
    }

    public synchronized void select(long id) {
        Board selected = boards.get(id);
        if (selected == null) {
            return;
        }
        for (Board board : boards.values()) {
            board.active = board == selected;
        }
        tell(n -> n.onActiveWB(id));
    }

    public synchronized void close(long id) {
        if (boards.remove(id) != null) {
            tell(n -> n.onCloseWB(id));
        }
    }

    public synchronized void closeAll() {
        boards.clear();
        tell(MultiWhiteBroadNotify::onCloseAllWB);
    }

    public synchronized long addObject(long id, WBGraphics.WBGraphicsObj object) {
        Board board = boards.get(id);
        if (board == null || object == null) {
            return 0;
        }
        long objectId = MeetingEngine.get().nextId();
        object.id = objectId;
        board.objects.put(objectId, object);
        return objectId;
    }

    public synchronized List<Board> list() {
        return new ArrayList<>(boards.values());
    }
}
