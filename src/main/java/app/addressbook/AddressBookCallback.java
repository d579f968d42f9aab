package app.addressbook;

import com.drabefen.fastmeetingcloud.plugins.AddressBook;

import app.meeting.OrganizationCallback;
import app.meeting.dialog.InvitationPopup;
import app.model.TreeNode;

import java.util.List;

public final class AddressBookCallback implements AddressBook.CallBack {

    public final OrganizationCallback target;

    public AddressBookCallback(OrganizationCallback target) {
        this.target = target;
    }

    /**
     * target must be an InvitationPopup, or the cast throws ClassCastException on every tree load.
     */
    @Override
    public final void onTreeLoadResult(TreeNode deptId, List treeNodes) {
        ((InvitationPopup) target).showDepartment(deptId, treeNodes);
    }
}
