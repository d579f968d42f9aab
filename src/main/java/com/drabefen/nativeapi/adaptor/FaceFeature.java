/*
 * Pairs a local face ID with face feature bytes stored as Base64 text.
 */
package com.drabefen.nativeapi.adaptor;

import android.util.Base64;

public final class FaceFeature
{
    
    public int localFaceId;
    
    /**
     * base64 之后的数据
     */
    public String feature;
    
    public FaceFeature()
    {
    }
    
    public FaceFeature(int localFaceId, byte[] feature)
    {
        this.localFaceId = localFaceId;
        // Base64.DEFAULT wraps output at 76 chars and ends it with a newline; stripping those
        // gives one line.
        String base64 = Base64.encodeToString(feature, Base64.DEFAULT);
        // 去掉换行
        this.feature = base64.replaceAll("\r|\n", "");
    }
}
