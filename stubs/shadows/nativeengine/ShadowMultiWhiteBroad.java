// Stand-in for the native meeting engine's whiteboard view (MultiWhiteBroad): boards as in
// Whiteboards; touches draw pencil strokes, and a board draws as its background. See
// MeetingEngine.
package nativeengine;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.SurfaceView;

import com.drabefen.nativeapi.adaptor.WBGraphics;
import com.drabefen.nativeapi.adaptor.WbFileListItem;
import com.drabefen.nativeapi.interfaces.MultiWhiteBroad;
import com.drabefen.nativeapi.interfaces.MultiWhiteBroadNotify;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

@Implements(value = MultiWhiteBroad.class, isInAndroidSdk = false)
public class ShadowMultiWhiteBroad {

    public final Whiteboards whiteboards = new Whiteboards();
    private final Map<Long, Rect> sizes = new HashMap<>();
    private String defaultName = "";
    private long drawing;
    private int handle;

    @Implementation
    protected int init(MultiWhiteBroadNotify notify, String homeDir) {
        whiteboards.setNotify(notify);
        whiteboards.folder = homeDir;
        handle = whiteboards.notifyHandle;
        return handle;
    }

    @Implementation
    protected void destroy(int id) {
        if (id == handle) {
            whiteboards.setNotify(null);
            whiteboards.boards.clear();
        }
    }

    @Implementation
    protected void setParentGuid(String wbGuid) {
        whiteboards.parentGuid = wbGuid;
    }

    @Implementation
    protected void closeWB(long pagerId) {
        whiteboards.close(pagerId);
    }

    @Implementation
    protected void selectWB(long pagerId) {
        whiteboards.select(pagerId);
    }

    @Implementation
    protected long openFromLocal(String location) {
        return whiteboards.openFile(location);
    }

    @Implementation
    protected long openFromSvr(WbFileListItem item) {
        if (item == null) {
            return 0;
        }
        return whiteboards.open(item.wszFileDisplayName, item.guidFile, item.wszFileUrl, (int) item.subFileCount);
    }

    @Implementation
    protected void setDefaultWBName(long pagerId, String name) {
        Whiteboards.Board board = whiteboards.board(pagerId);
        if (board != null) {
            board.name = name;
        } else {
            defaultName = name == null ? "" : name;
        }
    }

    @Implementation
    protected long openNew() {
        int number = whiteboards.boards.size() + 1;
        return whiteboards.open(defaultName + number, null, null, 1);
    }

    @Implementation
    protected void sizeChanged(long pagerId, Rect r) {
        sizes.put(pagerId, r == null ? null : new Rect(r));
    }

    @Implementation
    protected void draw(long pagerId, SurfaceView canvas, Rect r) {
        if (canvas == null || canvas.getHolder() == null) {
            return;
        }
        Canvas c = canvas.getHolder().lockCanvas();
        if (c != null) {
            drawImage(pagerId, c, r);
            canvas.getHolder().unlockCanvasAndPost(c);
        }
    }

    /** The board's area in white, the whiteboard's background. */
    @Implementation
    protected void drawImage(long pagerId, Canvas canvas, Rect r) {
        if (canvas == null || whiteboards.board(pagerId) == null) {
            return;
        }
        canvas.save();
        if (r != null) {
            canvas.clipRect(r);
        }
        canvas.drawColor(Color.WHITE);
        canvas.restore();
    }

    @Implementation
    protected void resetZoom(long pagerId) {
        Whiteboards.Board board = whiteboards.board(pagerId);
        if (board != null) {
            board.zoom = 100;
        }
    }

    @Implementation
    protected void selectTool(long pagerId, int channelIndex) {
        Whiteboards.Board board = whiteboards.board(pagerId);
        if (board != null) {
            board.tool = channelIndex;
        }
    }

    @Implementation
    protected void setColor(long pagerId, int interval) {
        Whiteboards.Board board = whiteboards.board(pagerId);
        if (board != null) {
            board.color = interval;
        }
    }

    @Implementation
    protected void moveViewPos(long pagerId, int env, int x, int y, int z) {
        Whiteboards.Board board = whiteboards.board(pagerId);
        if (board != null) {
            board.scrollNumerator = x;
            board.scrollDenominator = y;
        }
    }

    @Implementation
    protected void zoomViewSize(long pagerId, int interval, int attrs) {
        Whiteboards.Board board = whiteboards.board(pagerId);
        if (board != null) {
            board.zoom = interval;
        }
    }

    /** A touch starts a stroke, which is kept as a drawn object of the board. */
    @Implementation
    protected void touchDown(long pagerId, int imgX, int imgY) {
        WBGraphics.WBGraphicsObj stroke = new WBGraphics.WBGraphicsObj();
        drawing = whiteboards.addObject(pagerId, stroke);
    }

    @Implementation
    protected void touchMove(long pagerId, int imgX, int imgY) {
    }

    @Implementation
    protected void touchUp(long pagerId, int imgX, int imgY) {
        drawing = 0;
    }

    @Implementation
    protected void setCurrPage(long pagerId, int name) {
        Whiteboards.Board board = whiteboards.board(pagerId);
        if (board != null && name >= 0 && name < board.pageCount) {
            board.page = name;
        }
    }

    @Implementation
    protected int getCurrPage(long pagerId) {
        Whiteboards.Board board = whiteboards.board(pagerId);
        return board == null ? 0 : board.page;
    }

    @Implementation
    protected int getTotalPage(long pagerId) {
        Whiteboards.Board board = whiteboards.board(pagerId);
        return board == null ? 0 : board.pageCount;
    }

    @Implementation
    protected void setLineWidth(long pagerId, int outWidth) {
        Whiteboards.Board board = whiteboards.board(pagerId);
        if (board != null) {
            board.lineWidth = outWidth;
        }
    }

    /** The view is never scrolled past the board, so it is on the edge only when not zoomed in. */
    @Implementation
    protected boolean isCanvasOnEdge(long pagerId, int direction) {
        Whiteboards.Board board = whiteboards.board(pagerId);
        return board == null || board.zoom <= 100;
    }
}
