/* Stand-in for ftp4j's FTPClient (it.sauronsoftware.ftp4j, not served by any registry): the
 * members the app calls, handing the work on to Apache commons-net's FTP client. */
package it.sauronsoftware.ftp4j;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.io.CopyStreamAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FTPClient {

    private final org.apache.commons.net.ftp.FTPClient ftp = new org.apache.commons.net.ftp.FTPClient();

    /** host may carry a port as "host:port"; 21 otherwise. */
    public String[] connect(String host) throws IllegalStateException, IOException,
            FTPIllegalReplyException, FTPException {
        int port = FTP.DEFAULT_PORT;
        int colon = host.lastIndexOf(':');
        if (colon > 0 && host.indexOf(':') == colon) {
            port = Integer.parseInt(host.substring(colon + 1));
            host = host.substring(0, colon);
        }
        return connect(host, port);
    }

    public String[] connect(String host, int port) throws IllegalStateException, IOException,
            FTPIllegalReplyException, FTPException {
        ftp.connect(host, port);
        check(FTPReply.isPositiveCompletion(ftp.getReplyCode()));
        ftp.enterLocalPassiveMode();
        return ftp.getReplyStrings();
    }

    public void login(String username, String password) throws IllegalStateException, IOException,
            FTPIllegalReplyException, FTPException {
        check(ftp.login(username, password));
        check(ftp.setFileType(FTP.BINARY_FILE_TYPE));
    }

    public void changeDirectory(String path) throws IllegalStateException, IOException,
            FTPIllegalReplyException, FTPException {
        check(ftp.changeWorkingDirectory(path));
    }

    public void createDirectory(String directoryName) throws IllegalStateException, IOException,
            FTPIllegalReplyException, FTPException {
        check(ftp.makeDirectory(directoryName));
    }

    public String[] listNames() throws IllegalStateException, IOException, FTPIllegalReplyException,
            FTPException {
        String[] names = ftp.listNames();
        check(names != null);
        return names;
    }

    public FTPFile[] list() throws IllegalStateException, IOException, FTPIllegalReplyException,
            FTPException {
        org.apache.commons.net.ftp.FTPFile[] entries = ftp.listFiles();
        check(FTPReply.isPositiveCompletion(ftp.getReplyCode()));
        FTPFile[] files = new FTPFile[entries.length];
        for (int i = 0; i < entries.length; i++) {
            int type = entries[i].isDirectory() ? FTPFile.TYPE_DIRECTORY
                    : entries[i].isSymbolicLink() ? FTPFile.TYPE_LINK : FTPFile.TYPE_FILE;
            files[i] = new FTPFile(entries[i].getName(), type);
        }
        return files;
    }

    /** Stores file under its own name in the current directory, telling listener how it goes. */
    public void upload(File file, final FTPDataTransferListener listener) throws IllegalStateException,
            IOException, FTPIllegalReplyException, FTPException, FTPDataTransferException,
            FTPAbortedException {
        if (listener != null) {
            ftp.setCopyStreamListener(new CopyStreamAdapter() {
                @Override
                public void bytesTransferred(long totalBytesTransferred, int bytesTransferred, long streamSize) {
                    listener.transferred(bytesTransferred);
                }
            });
        }
        boolean stored;
        try (InputStream in = new FileInputStream(file)) {
            if (listener != null) {
                listener.started();
            }
            stored = ftp.storeFile(file.getName(), in);
        } catch (IOException e) {
            if (listener != null) {
                listener.failed();
            }
            throw new FTPDataTransferException(e);
        } finally {
            ftp.setCopyStreamListener(null);
        }
        // A refused STOR or final reply is an FTPException, as in ftp4j; the listener is not told.
        check(stored);
        if (listener != null) {
            listener.completed();
        }
    }

    /** sendQuitCommand: say QUIT to the server before closing the connection. */
    public void disconnect(boolean sendQuitCommand) throws IllegalStateException, IOException,
            FTPIllegalReplyException, FTPException {
        try {
            if (sendQuitCommand && ftp.isConnected()) {
                ftp.logout();
            }
        } finally {
            ftp.disconnect();
        }
    }

    private void check(boolean ok) throws FTPException {
        if (!ok) {
            throw new FTPException(ftp.getReplyCode(), ftp.getReplyString());
        }
    }
}
