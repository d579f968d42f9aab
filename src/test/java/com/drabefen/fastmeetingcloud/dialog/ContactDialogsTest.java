package com.drabefen.fastmeetingcloud.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.adapter.ContactAdapter;
import com.drabefen.fastmeetingcloud.fragment.ContactFragment;
import com.drabefen.fastmeetingcloud.presenter.ContactPresenterImpl;
import app.model.Contact2;
import com.drabefen.manager.beans.DepartmentResultDto;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingOperation;

import com.ixronix.jytusm.OaScreens;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * From the lobby's Contacts tab a contact's call menu opens, collects them, and the collection lists
 * them; calling them rings in the call-out dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactDialogsTest {
    @Test
    public void collectsAContactAndListsIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ContactFragment fragment = new ContactFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Contact2 contact = new Contact2();
        contact.userId = 7001;
        contact.name = "Lin Wei";
        contact.kind = 1;

        // tapping a contact row opens its call menu
        fragment.onItemClick(contact, 48);
        CallMenuDialog menu = (CallMenuDialog) ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        assertEquals("Lin Wei", menu.userNameView.getText().toString());
        assertEquals(activity.getString(R.string.hst_cancel), menu.cancelView.getText().toString());
        assertEquals(activity.getString(R.string.hst_main_call_collect_this), menu.collectionView.getText().toString());
        menu.collectionView.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(menu.isShowing());
        assertTrue(InstantMeetingOperation.getInstance().isCollected(7001));

        // My collection now lists the contact (the tab's rows are named)
        assertEquals(Arrays.asList("My group"), OaScreens.texts(fragment.groupView));
        assertEquals(Arrays.asList("My favorites"), OaScreens.texts(fragment.collectionView));
        fragment.collectionView.performClick();
        MyCollectionDialog collection = (MyCollectionDialog) ShadowDialog.getLatestDialog();
        assertTrue(collection.isShowing());
        assertEquals(1, collection.myCollectionList.size());
        assertEquals("Lin Wei", collection.myCollectionList.get(0).name);
        assertEquals("Back|Cancel|Confirm", collection.backBtn.getText() + "|" + collection.contactCancelBtn.getText() + "|" + collection.selectConfimView.getText());

        // calling the contact (the lobby gives the tab its presenter) shows the call-out dialog, which
        // rings until it is closed
        new ContactPresenterImpl(activity, fragment);
        fragment.showInviteDialog(new ArrayList<>(Collections.singletonList(contact)));
        CallOutDialog call = (CallOutDialog) ShadowDialog.getLatestDialog();
        assertTrue(call.isShowing());
        assertTrue(call.mediaPlayer.isPlaying());
        call.dismiss();
        assertNull(call.mediaPlayer);

        fragment.searchView.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SearchDialog);
        assertEquals("No matching user", ((SearchDialog) ShadowDialog.getLatestDialog()).noSearchView.getText().toString());
        fragment.groupView.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyGroupDialog);
        assertEquals("Back", ((MyGroupDialog) ShadowDialog.getLatestDialog()).backButton.getText().toString());
    }

    /** A collected contact's menu offers to uncollect and does; calling before the meeting account is connected only tells so. */
    @Test
    public void uncollectsAndRefusesCallsOffline() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Contact2 contact = new Contact2();
        contact.userId = 7002;
        contact.name = "Qian Yu";
        InstantMeetingOperation.getInstance().setCollectionUserData(new ArrayList<>(Collections.singletonList(contact)));

        CallMenuDialog menu = new CallMenuDialog(activity, contact);
        menu.show();
        assertEquals(activity.getString(R.string.hst_main_call_uncollect_this), menu.collectionView.getText().toString());
        menu.collectionView.performClick();
        assertFalse(InstantMeetingOperation.getInstance().isCollected(7002));

        menu = new CallMenuDialog(activity, contact);
        menu.show();
        menu.callTextView.performClick();
        assertFalse(menu.isShowing());
        assertEquals(activity.getString(R.string.hst_loading_reconnect_paas), ShadowToast.getTextOfLatestToast());
    }

    /** Ticking a department too big to add unticks it again and keeps the people picked before. */
    @Test
    public void keepsEarlierPicksWhenADepartmentIsOverTheLimit() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InstantMeetingOperation operation = InstantMeetingOperation.getInstance();
        ArrayList<Contact2> staff = new ArrayList<>();
        for (int i = 0; i <= InstantMeetingOperation.MAX_SELECT_USER_COUNT; i++) {
            Contact2 user = new Contact2();
            user.userId = 9000 + i;
            user.name = "User " + i;
            user.depId = 90;
            staff.add(user);
        }
        operation.addCompanyUserData(staff, null, true);
        DepartmentResultDto.SubDepartments sales = new DepartmentResultDto.SubDepartments();
        sales.setDepId(90);
        sales.setDepName("Sales");
        try {
            operation.addSelectUserData(staff.get(0));
            ContactAdapter adapter = new ContactAdapter(activity, new ArrayList<>(), new ArrayList<>(Collections.singletonList(sales)));
            RecyclerView list = new RecyclerView(activity);
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(adapter);
            activity.setContentView(list);
            adapter.notifyDataSetChanged(true);
            list.measure(0, 0);
            list.layout(0, 0, 1000, 1000);
            ContactAdapter.ViewHolderAboutDepartment row = (ContactAdapter.ViewHolderAboutDepartment) list.findViewHolderForAdapterPosition(0);

            row.addGroupView.setChecked(true);
            ShadowLooper.idleMainLooper();
            assertFalse(row.addGroupView.isChecked());
            assertEquals(Collections.singletonList(staff.get(0)), operation.getSelectUserData());
        } finally {
            operation.removeSelectUserData(staff);
            operation.getCompanyUserData().removeAll(staff);
        }
    }
}
