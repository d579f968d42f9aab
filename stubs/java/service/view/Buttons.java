/* Stand-in for the WPS Office SDK's Buttons (not served by any registry): the comment buttons of the
 * view that shows a document in WPS Office. */
package service.view;

public interface Buttons {
    void openCommentPad();

    void exitComment();
}
