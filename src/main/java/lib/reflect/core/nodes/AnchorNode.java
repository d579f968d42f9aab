package lib.reflect.core.nodes;

/**
 * A node that marks an anchor in the document tree.
 */
public class AnchorNode extends Node {
}
