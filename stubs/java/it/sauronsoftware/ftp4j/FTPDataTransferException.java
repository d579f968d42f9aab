/* Stand-in for ftp4j's FTPDataTransferException (it.sauronsoftware.ftp4j, not served by any
 * registry): the data transfer of an upload broke off. */
package it.sauronsoftware.ftp4j;

public class FTPDataTransferException extends Exception {

    public FTPDataTransferException(Throwable cause) {
        super(cause);
    }
}
