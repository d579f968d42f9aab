/*
 * Writes one object to a file with Java object streams and reads it back. Streams are closed
 * through closeIo, and failures are printed, not thrown.
 */
package com.drabefen.manager.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class IoUtils {

    /**
     * Throws so that the class is never instantiated, even though the constructor is public.
     */
    public IoUtils() {
        throw new UnsupportedOperationException("Unsupported Operation");
    }

    public static void closeIo(Closeable io) {
        if (io == null) {
            return;
        }
        try {
            io.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the path is missing, is a directory, or reading or deserializing fails, so
     * a caller cannot tell an absent file from an unreadable one. Callers cast the result to the
     * type they expect.
     */
    public static Object readObject(File file) {
        if (!file.exists() || !file.isFile()) {
            return null;
        }

        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeIo(in);
        }
    }

    /**
     * Errors are printed and swallowed, so the caller gets no signal that the write did not
     * complete.
     */
    public static void writeObject(Serializable object, File file) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeIo(out);
        }
    }
}
