/*
 * Empty marker interface; it declares no methods for implementers to provide.
 */
package f.j.b.whiteboard;

public interface ColorMarker {
}
