package lib.reflect.core.nodes;

/**
 * A node of a parsed document tree.
 */
public abstract class Node {
}
