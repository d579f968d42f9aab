/*
 * Declares an empty final class with no declared members.
 */
package com.f.attrs;

public final class EmptyHolder {
}
