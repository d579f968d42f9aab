package app.meeting;

import java.util.List;

import app.model.Entity;
import app.model.TreeNode;

/**
 * 加载组织结构的回调
 *
 */
public interface OrganizationCallback {

    /**
     * 某个部门的下级部门和人员加载完成
     */
    void showDepartment(TreeNode department, List<Entity> entities);
}
