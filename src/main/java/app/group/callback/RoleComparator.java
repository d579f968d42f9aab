/*
 * Orders group member maps by the string form of their "role" value.
 */
package app.group.callback;

import java.util.Comparator;
import java.util.HashMap;

public class RoleComparator implements Comparator {

    public RoleComparator(GroupMembersCallback callback) {
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        HashMap<String, Object> mapl = (HashMap<String, Object>) lhs;
        HashMap<String, Object> mapr = (HashMap<String, Object>) rhs;
        // The comparison is lexical: roles 2 and 10 become "2" and "10", so 10 sorts first, and a
        // missing role becomes "null".
        return String.valueOf(mapl.get("role")).compareTo(String.valueOf(mapr.get("role")));
    }
}
