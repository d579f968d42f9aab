/*
 * Empty marker interface that declares no methods or constants.
 */
package com.ixrodor.meeting.interfaces;

public interface IModel {
}
