/*
 * Tree node entity identified by nodeId, with a display label, depth and a child list that forms
 * the tree. getId returns nodeId, and getType returns the fixed value 1. copyFrom hands the work
 * to EntityUtil.copyState.
 */
package app.model;

import java.util.List;

/**
 * 树结构节点的所有节点类型通用内容抽象
 *
 */
public class TreeNode implements Entity {

    /**
     * 节点ID
     */
    public long nodeId;
    /**
     * 树结构的子节点
     */
    public List<TreeNode> children;

    /**
     * 树层级
     */
    public int depth;

    public int kind;
    /**
     * 树结构节点显示的标签名称
     */
    public String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getNodeId() {
        return nodeId;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this node's children.
     */
    public List<TreeNode> getChildes() {
        return children;
    }

    public void setChildes(List<TreeNode> children) {
        this.children = children;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    @Override
    public long getId() {
        return nodeId;
    }

    @Override
    public void copyFrom(Entity entity) {
        // Passes this node as the first argument and the other entity as the second.
        EntityUtil.copyState(this, entity);
    }

    @Override
    public int getType() {
        return 1;
    }

}
