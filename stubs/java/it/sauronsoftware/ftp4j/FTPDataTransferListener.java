/* Stand-in for ftp4j's FTPDataTransferListener (it.sauronsoftware.ftp4j, not served by any
 * registry): told about the progress of one upload. */
package it.sauronsoftware.ftp4j;

public interface FTPDataTransferListener {

    void started();

    void transferred(int length);

    void completed();

    void aborted();

    void failed();
}
