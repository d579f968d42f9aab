/*
 * Accepts file names that begin with a match for the prefix, which is read as a regular
 * expression.
 */
package app.group.message;

import java.io.File;
import java.io.FilenameFilter;

public class PrefixFileFilter implements FilenameFilter{
    public final String prefix;

    public PrefixFileFilter(ImController imController, String prefix){
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File dir, String filename) {
        // matches requires the whole name to match, so a prefix of "a.b" also accepts "axb1.png".
        return filename.matches(prefix+".*");
    }
}
