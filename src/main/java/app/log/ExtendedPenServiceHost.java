/*
 * Marker interface that extends PenServiceHost and adds no members.
 */
package app.log;

public interface ExtendedPenServiceHost extends PenServiceHost {

}
