package app.model;

/**
 * 组织架构实体，用户、组织结构、角色等的抽象
 *
 */
public interface Entity {

    /**
     * Contact2 returns userId and TreeNode returns nodeId, so ids from different entity types can
     * collide.
     */
    long getId();
    /**
     * 拷贝另一个实体的状态
     * @param entity 另一个实体
     */
    void copyFrom(Entity entity);

    /**
     * 获取实体类型
     * @return 实体类型
     */
    int getType();
}
