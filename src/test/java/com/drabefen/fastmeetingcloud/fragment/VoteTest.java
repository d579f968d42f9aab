package com.drabefen.fastmeetingcloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drabefen.fastmeetingcloud.activity.MeetingActivity;
import com.drabefen.nativeapi.adaptor.VoteInfo;
import com.drabefen.nativeapi.adaptor.VoteItem;
import com.drabefen.nativeapi.adaptor.VoteItemResult;
import com.drabefen.nativeapi.adaptor.VoteOption;
import com.ixronix.jytusm.OaScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import nativeengine.MeetingEngine;

/** (legacy UI) vote: a vote another attendee starts opens as a form; my choice is sent back. */
@RunWith(RobolectricTestRunner.class)
public class VoteTest {
    @After
    public void leave() {
        LegacyMeeting.close();
    }

    @Test
    public void answersAVote() throws InterruptedException {
        MeetingActivity activity = LegacyMeeting.open();
        // attendee 2 starts a one-question vote that runs two days and a half hour, and shows it
        VoteInfo vote = new VoteInfo();
        vote.voteId = 77;
        vote.voteName = "Lunch";
        vote.voteDesc = "";
        vote.createUserId = 2;
        vote.durationMinute = 2 * 24 * 60 + 30;
        vote.startTime = System.currentTimeMillis();
        VoteItem item = new VoteItem();
        item.type = 1;
        item.strContent = "Where?";
        item.lsOption = new VoteOption[]{option("Canteen"), option("Park")};
        vote.voteItems = new VoteItem[]{item};
        MeetingEngine.get().notifyRoom(n -> n.onStartVote(2, vote));
        LegacyMeeting.idle();
        LegacyMeeting.presenterShows(77);
        OaScreens.await(() -> activity.currentFragment == activity.voteFragment);
        VoteFragment form = activity.voteFragment;
        assertFalse(form.isHidden());
        OaScreens.await(() -> form.voteInfoView.getChildCount() > 0);
        assertEquals("Lunch", form.voteInfo.getVoteName());
        RadioGroup choices = (RadioGroup) form.voteInfoView.getChildAt(1);
        RadioButton park = (RadioButton) choices.getChildAt(1);
        assertEquals("Park", park.getText().toString().trim());
        // days:hours:minutes:seconds, the seconds as the clock has moved on
        OaScreens.await(() -> form.sendResultButton.getText().toString().startsWith("Submit (0"));
        assertEquals("Submit (02:00:", form.sendResultButton.getText().toString().substring(0, "Submit (02:00:".length()));

        park.performClick();
        form.sendResultButton.performClick();
        Map<?, ?> votes = (Map<?, ?>) MeetingEngine.get().values.computeIfAbsent("votes", k -> new LinkedHashMap<>());
        OaScreens.await(() -> votes.containsKey(77L));
        VoteItemResult[] sent = (VoteItemResult[]) votes.get(77L);
        assertEquals(0, sent[0].item);
        assertEquals(1, sent[0].lsSel[0]);
        assertEquals(View.VISIBLE, form.overButton.getVisibility());
        assertEquals("Voting ended", form.overButton.getText().toString());
        assertEquals("Back|Close", activity.fileListFragment.backButton.getText() + "|" + activity.fileListFragment.closeButton.getText());
    }

    private static VoteOption option(String text) {
        VoteOption option = new VoteOption();
        option.strText = text;
        return option;
    }
}
