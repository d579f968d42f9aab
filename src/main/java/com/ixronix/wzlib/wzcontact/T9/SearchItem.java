package com.ixronix.wzlib.wzcontact.T9;

import java.io.Serializable;

/**
 * A contact as the dial screen searches it: the name, the number, the name in capital pinyin, and
 * the keys of the whole pinyin and of its initials ("张三": ZHANGSAN, 94264726 and 97).
 */
public class SearchItem implements Serializable {
    private final String name;
    private final String number;
    private final String spelledName;
    private final String fullKey;
    private final String shortKey;

    public SearchItem(String name, String number, String spelledName, String fullKey, String shortKey) {
        this.name = name;
        this.number = number;
        this.spelledName = spelledName;
        this.fullKey = fullKey;
        this.shortKey = shortKey;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getSpelledName() {
        return spelledName;
    }

    public String getFullKey() {
        return fullKey;
    }

    public String getShortKey() {
        return shortKey;
    }
}
