package app.pen.core.packet;

import app.log.ExtendedPenServiceHost;
import cn.robotpen.pen.utils.BytesHelper;

/**
 * 智能笔数据包处理链中的一环：handlePacket 处理能识别的包，其余交给 next
 */
public abstract class PacketHandler<T> {

    public final ExtendedPenServiceHost host;

    /**
     * 链中的下一个处理者
     */
    public PacketHandler<T> next;

    /**
     * 字节与数字的换算
     */
    public final BytesHelper util = new BytesHelper();

    public PacketHandler(ExtendedPenServiceHost host) {
        this.host = host;
    }

    public abstract void handlePacket(Object data);
}
