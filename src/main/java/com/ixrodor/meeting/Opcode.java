/*
 * Empty class that declares no fields or methods.
 */
package com.ixrodor.meeting;

public class Opcode {
}
