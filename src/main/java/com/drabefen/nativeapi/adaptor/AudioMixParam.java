/*
 * Declares a type with no fields or methods, so instances carry no data.
 */
package com.drabefen.nativeapi.adaptor;

public class AudioMixParam {
}
