package com.drabefen.manager.share;

import com.drabefen.nativeapi.adaptor.RoomWndState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 会议中所有共享项（白板、屏幕共享、媒体共享、投票）的列表，按加入顺序排列，
 * 同一时间最多一项处于显示状态
 */
public class ShareBeanManager {

    /**
     * 通过虚拟用户接收的屏幕共享
     */
    public static final long VNC_RECV_VIRTUAL_ID = 1L;

    /**
     * 接收的普通屏幕共享
     */
    public static final long VNC_RECV_ID = 3L;

    public static final List<BaseShareBean> beans = new CopyOnWriteArrayList<>();

    public static List<BaseShareBean> getBeans() {
        return beans;
    }

    public static boolean isEmpty() {
        return beans.isEmpty();
    }

    public static void clear() {
        beans.clear();
    }

    /**
     * 同 id 的共享项已存在时替换它
     */
    public static synchronized void add(BaseShareBean bean) {
        int index = indexOf(bean.getId());
        if (index >= 0) {
            bean.setShow(beans.get(index).isShow());
            beans.set(index, bean);
        } else {
            beans.add(bean);
        }
    }

    public static synchronized void remove(long id) {
        int index = indexOf(id);
        if (index >= 0) {
            beans.remove(index);
        }
    }

    public static synchronized void removeByType(RoomWndState.DataType type) {
        for (BaseShareBean bean : beans) {
            if (bean.getType() == type) {
                beans.remove(bean);
            }
        }
    }

    public static BaseShareBean getById(Long id) {
        return id == null ? null : getById(id.longValue());
    }

    public static BaseShareBean getById(long id) {
        int index = indexOf(id);
        return index >= 0 ? beans.get(index) : null;
    }

    public static BaseShareBean getBeanByIndex(Integer index) {
        return index == null ? null : getBeanByIndex(index.intValue());
    }

    public static BaseShareBean getBeanByIndex(int index) {
        if (index < 0 || index >= beans.size()) {
            return null;
        }
        return beans.get(index);
    }

    public static List<BaseShareBean> getByType(RoomWndState.DataType type) {
        List<BaseShareBean> list = new ArrayList<>();
        for (BaseShareBean bean : beans) {
            if (bean.getType() == type) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * 共享项在列表中的位置，不在列表中时为 -1
     */
    public static int findSubByObject(BaseShareBean bean) {
        return beans.indexOf(bean);
    }

    public static synchronized void setShowById(Long id) {
        if (id != null) {
            setShowById(id.longValue());
        }
    }

    /**
     * 只有该 id 的共享项处于显示状态
     */
    public static synchronized void setShowById(long id) {
        for (BaseShareBean bean : beans) {
            bean.setShow(bean.getId() == id);
        }
    }

    /**
     * 正在显示的共享项的位置，没有时为 0
     */
    public static int getActiveIndex() {
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).isShow()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 正在显示的共享项的类型，没有时为 DATA_TYPE_NONE
     */
    public static RoomWndState.DataType getActiveType() {
        for (BaseShareBean bean : beans) {
            if (bean.isShow()) {
                return bean.getType();
            }
        }
        return RoomWndState.DataType.DATA_TYPE_NONE;
    }

    /**
     * 正在显示的共享项的 id，没有时为 0
     */
    public static long getShowId() {
        for (BaseShareBean bean : beans) {
            if (bean.isShow()) {
                return bean.getId();
            }
        }
        return 0L;
    }

    /**
     * 共享区的数据块，位置即列表中的顺序
     */
    public static RoomWndState.DataBlock[] getDataBlock() {
        List<BaseShareBean> list = new ArrayList<>(beans);
        RoomWndState.DataBlock[] blocks = new RoomWndState.DataBlock[list.size()];
        for (int i = 0; i < list.size(); i++) {
            BaseShareBean bean = list.get(i);
            RoomWndState.DataBlock block = new RoomWndState.DataBlock();
            block.pos = (byte) i;
            block.dataType = bean.getType() == null ? 0 : bean.getType().getValue();
            block.dataID = bean.getId();
            block.userData = bean.getUserId();
            blocks[i] = block;
        }
        return blocks;
    }

    /**
     * 接收的屏幕共享项
     */
    public static VncShareBean getVncRecvBean() {
        for (BaseShareBean bean : beans) {
            if (bean instanceof VncShareBean
                    && (bean.getId() == VNC_RECV_VIRTUAL_ID || bean.getId() == VNC_RECV_ID)) {
                return (VncShareBean) bean;
            }
        }
        return null;
    }

    public static synchronized void removeVncRecvBean() {
        remove(VNC_RECV_VIRTUAL_ID);
        remove(VNC_RECV_ID);
    }

    /**
     * 显示接收的屏幕共享
     */
    public static void setVncRecvShow() {
        VncShareBean bean = getVncRecvBean();
        if (bean != null) {
            setShowById(bean.getId());
        }
    }

    private static int indexOf(long id) {
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }
}
