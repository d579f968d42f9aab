package app.pen.packet;

import app.log.ExtendedPenServiceHost;

/**
 * 智能笔数据处理链中的一环：handle 处理能识别的数据，其余交给 nextHandler
 */
public abstract class PacketHandler<T> {

    public final ExtendedPenServiceHost host;

    /**
     * 链中的下一个处理者
     */
    public PacketHandler<T> nextHandler;

    public PacketHandler(ExtendedPenServiceHost host) {
        this.host = host;
    }

    public abstract void handle(Object data);
}
