/* Stand-in for ftp4j's FTPFile (it.sauronsoftware.ftp4j, not served by any registry): one entry of
 * a remote directory listing. */
package it.sauronsoftware.ftp4j;

public class FTPFile {

    public static final int TYPE_FILE = 0;
    public static final int TYPE_DIRECTORY = 1;
    public static final int TYPE_LINK = 2;

    private final String name;
    private final int type;

    public FTPFile(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
