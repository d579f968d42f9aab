/*
 * Static whiteboard views over the shared ShareBeanManager registry: lookups by visibility, id or
 * document guid, plus a configurable limit on how many whiteboards may exist.
 */
package com.drabefen.manager.share;

import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.adaptor.WbData;

import java.util.ArrayList;
import java.util.List;

public class WhiteBoardManager extends ShareBeanManager {

    //白板最大数目
    public static int whiteBoardMaxNum = 5;

    /**
     * Returns the first visible whiteboard in registry order, or null when none is shown.
     */
    public static WhiteBoard getActive() {
        List<BaseShareBean> beans = getBeans();
        for (BaseShareBean baseShareBean : beans) {
            if (baseShareBean.getType() != RoomWndState.DataType.DATA_TYPE_WB) {
                continue;
            }

            if (baseShareBean.isShow()) {
                return (WhiteBoard) baseShareBean;
            }
        }

        return null;
    }

    /*通过白板ID获取白板*/
    public static WhiteBoard getById(long id) {
        BaseShareBean baseShareBean = ShareBeanManager.getById(id);
        if (baseShareBean instanceof WhiteBoard) {
            return (WhiteBoard) baseShareBean;
        }
        return null;
    }

    /**
     * Boards without data or without a document are skipped, and the guid is compared against the
     * document's fileGuid.
     */
    public static WhiteBoard getWhiteBoardByGuid(String guid) {
        List<WhiteBoard> whiteBoardList = getWhiteBoardList();
        for (WhiteBoard whiteBoard : whiteBoardList) {
            if (whiteBoard.pwbData != null) {
                if (whiteBoard.pwbData.document == null) {
                    continue;
                }
                if (whiteBoard.pwbData.document.fileGuid.equals(guid)) {
                    return whiteBoard;
                }
            }

        }
        return null;
    }

    /**
     * Every bean of the whiteboard type is cast to WhiteBoard, so such beans must be WhiteBoard
     * instances.
     */
    public static List<WhiteBoard> getWhiteBoardList() {
        List<BaseShareBean> beans = ShareBeanManager.getByType(RoomWndState.DataType.DATA_TYPE_WB);
        List<WhiteBoard> whiteBoardList = new ArrayList<>();
        for (BaseShareBean bean : beans) {
            whiteBoardList.add((WhiteBoard) bean);
        }
        return whiteBoardList;
    }

    public static void setWhiteMaxNum(int maxNum) {
        whiteBoardMaxNum = maxNum;
    }

    /**
     * The count is taken from the registry on each call, so the limit applies to the boards
     * currently registered.
     */
    public static boolean isFull() {
        return size() >= whiteBoardMaxNum;
    }

    /*当前白板数目*/
    public static int size() {
        return getByType(RoomWndState.DataType.DATA_TYPE_WB).size();
    }

    public static boolean isEmpty() {
        return size() == 0;
    }
}
