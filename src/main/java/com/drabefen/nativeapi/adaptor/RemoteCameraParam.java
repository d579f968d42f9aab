/*
 * Declares an empty type that has no fields or methods.
 */
package com.drabefen.nativeapi.adaptor;

public class RemoteCameraParam {
}
