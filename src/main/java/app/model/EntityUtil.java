/*
 * Final static helper class for Entity, used by Contact2 and TreeNode.
 */
package app.model;

/**
 * 对应用实体的一些操作方法，工具类
 *
 */
public final class EntityUtil {

    public static void copyState(Entity src, Entity dst){
    }

    public static int typeOf(Entity entity) {
        return 0;
    }
}
