package com.drabefen.nativeapi.adaptor;

/**
 * Looks up a client property's string value by key.
 */
public interface GetClientProperty {
    String getPropertyValue(String key);
}
