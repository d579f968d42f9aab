/*
 * Orders map items by their role value, compared as text in ascending order.
 */
package app.group.callback;

import java.util.Comparator;
import java.util.HashMap;

public class RoleComparator2 implements Comparator {

    /**
     * The argument is ignored; the comparator holds no state.
     */
    public RoleComparator2(ForbidTalkCallback forbidTalkCallback) {
    }

    @Override
    public int compare(Object o1, Object o2) {


        HashMap<String, String> item1 = (HashMap<String, String>) o1;
        HashMap<String, String> item2 = (HashMap<String, String>) o2;

        // String.valueOf turns a missing role into the text "null", and roles compare as strings,
        // so "10" sorts before "2".
        String role1 = String.valueOf(item1.get("role"));
        String role2 = String.valueOf(item2.get("role"));

        //按角色升序排序
        return role1.compareTo(role2);

    }
}
