/*
 * Receives the whole buffer read so far after each chunk arrives.
 */
package com.ixronix.http;

import java.io.ByteArrayOutputStream;

public interface ChunkListener {
    void onChunk(ByteArrayOutputStream outputStream);

}
