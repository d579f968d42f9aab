package app.meeting;

/**
 * 可以销毁的服务实体，然后通过 MeetingManager的release方法来进行服务销毁
 *
 */
public interface Releasable {

    /**
     * 回收管理的服务
     */
    void release();
}
