/*
 * Orders meeting rooms by current user count, highest first, and breaks ties by room name with a
 * Collator chosen from the names' first characters, always returning -1, 0 or 1.
 */
package com.drabefen.fastmeetingcloud.model;

import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * 用于房间排序
 * 
 **/
public class RoomComparator implements Comparator<MeetingRoomInfo> {
    /**
     * 前者较大
     */
    public final int COMPARE_BIGGER = 1;
    
    /**
     * 两者相等
     */
    public final int COMPARE_EQUAL = 0;
    
    /**
     * 前者更小
     */
    public final int COMPARE_SMALLER = -1;
    

    @Override
    public int compare(MeetingRoomInfo room1, MeetingRoomInfo room2) {
        // A larger count returns -1, which places busier rooms earlier in an ascending sort; e.g.
        // a room with 5 users sorts before one with 2.
        if (room1.getCurUserCount() > room2.getCurUserCount()) {
            return COMPARE_SMALLER;
        } else if (room1.getCurUserCount() < room2.getCurUserCount()) {
            return COMPARE_BIGGER;
        } else if (room1.getCurUserCount() == room2.getCurUserCount()) {
            return compare(room1.getRoomName(), room2.getRoomName());
        } else {
            return COMPARE_EQUAL;
        }
    }
    
    private int compare(String room1Title, String room2Title) {
        Collator comparator;
        // Reads the first character of each name, so both names must be non-null and non-empty.
        char char1 = room1Title.charAt(0);
        char char2 = room2Title.charAt(0);
        // The Chinese collator is used only when both first characters are at or above 255; e.g.
        // "Alpha" against a Chinese name uses the US collator.
        if (char1 < 255 || char2 < 255) {
            comparator = Collator.getInstance(Locale.US);
        } else {
            comparator = Collator.getInstance(Locale.CHINESE);
        }
        
        int result = comparator.compare(room1Title, room2Title);
        // Collator results of any magnitude are folded to the three constants.
        return result < 0 ? COMPARE_SMALLER : (result > 0 ? COMPARE_BIGGER : COMPARE_EQUAL);
    }

}
