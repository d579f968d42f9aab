/* Stand-in for the WPS Office SDK's WPSDocument (not served by any registry): the client's handle on
 * a document open in WPS Office. Its view's buttons are those of the document WPS handed over (the
 * stand-in WPS, cn.norvavio.moffice.service.OfficeHost, runs in this process). */
package service;

import ipc.service.doc.Document;

import service.view.Buttons;

public class WPSDocument {
    public final Document document;

    public WPSDocument(Document document) {
        this.document = document;
    }

    /** The view's buttons, or null when the document handed over has no view here. */
    public Buttons getButtons() {
        return document instanceof Buttons ? (Buttons) document : null;
    }
}
