/*
 * Mutable pair of two strings, each starting empty rather than null.
 */
package app.analytics.model;

public class PairHolder {
    public String first = "";
    public String second = "";
    public PairHolder() {}
}
