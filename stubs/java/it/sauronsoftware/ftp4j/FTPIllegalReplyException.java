/* Stand-in for ftp4j's FTPIllegalReplyException (it.sauronsoftware.ftp4j, not served by any
 * registry): the server answered with something that is not an FTP reply. */
package it.sauronsoftware.ftp4j;

public class FTPIllegalReplyException extends Exception {

    public FTPIllegalReplyException(String message) {
        super(message);
    }
}
