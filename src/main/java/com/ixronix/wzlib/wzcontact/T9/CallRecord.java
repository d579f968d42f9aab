package com.ixronix.wzlib.wzcontact.T9;

/**
 * One call of the phone's call log: type "1" incoming, "2" outgoing, "3" missed; the date in
 * milliseconds.
 */
public class CallRecord {
    private final String name;
    private final String number;
    private final String type;
    private final long date;

    public CallRecord(String name, String number, String type, long date) {
        this.name = name;
        this.number = number;
        this.type = type;
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public long getDate() {
        return date;
    }
}
