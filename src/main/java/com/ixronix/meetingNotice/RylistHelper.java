package com.ixronix.meetingNotice;

import java.util.ArrayList;
import java.util.List;

/**
 * The departments of the people to choose from, in the order they first appear: the choices of
 * the department filter.
 */
class RylistHelper {

    static ArrayList<String> departments(List<MeetingReceiver> people) {
        ArrayList<String> departments = new ArrayList<>();
        for (MeetingReceiver person : people) {
            if (!departments.contains(person.getDeptCode())) {
                departments.add(person.getDeptCode());
            }
        }
        return departments;
    }
}
