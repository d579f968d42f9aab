/*
 * Declares an empty final class with no fields or methods.
 */
package com.ixronix.wzlib.wzweboa;

final public class WeboaPlaceholder {
}
