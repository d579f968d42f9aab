/*
 * Empty abstract base that MeetingModule extends; it declares no members.
 */
package com.ixrodor.meeting;

public abstract class ModuleContext {
}
