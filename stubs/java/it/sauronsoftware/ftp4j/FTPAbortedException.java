/* Stand-in for ftp4j's FTPAbortedException (it.sauronsoftware.ftp4j, not served by any registry):
 * an upload was aborted before it completed. */
package it.sauronsoftware.ftp4j;

public class FTPAbortedException extends Exception {
}
