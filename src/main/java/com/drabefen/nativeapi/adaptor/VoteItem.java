/*
 * Holds one vote question: its text, type, the options offered and per-key result maps, with
 * toString printing both arrays.
 */
package com.drabefen.nativeapi.adaptor;

import java.util.Arrays;

public class VoteItem {
    public String strContent;
    public VoteOption[] lsOption;
    public int type;

    public VoteOptionMap[] mapVoteRet;

    public String getContent() {
        return strContent;
    }

    public VoteOption[] getOptions() {
        return lsOption;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // Arrays.toString prints null for a missing array and calls each element's own toString.
        return "VoteItem{" +
                "type=" + type +
                ", strContent='" + strContent + '\'' +
                ", lsOption=" + Arrays.toString(lsOption) +
                ", mapVoteRet=" + Arrays.toString(mapVoteRet) +
                '}';
    }
}
