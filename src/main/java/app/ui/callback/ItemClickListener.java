/*
 * Empty interface with no methods; implementing it adds no behaviour.
 */
package app.ui.callback;

public interface ItemClickListener {

}
