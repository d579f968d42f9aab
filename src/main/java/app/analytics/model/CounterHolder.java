/*
 * Mutable holder for a single int counter that starts at zero.
 */
package app.analytics.model;

public class CounterHolder {
    public int count = 0;
}
