/*
 * Check listener that stores a checkbox's checked state as its VoteOption's local selection on
 * every change, with no other side effect.
 */
package app.meeting.ui2;

import android.widget.CompoundButton;

import com.drabefen.nativeapi.adaptor.VoteOption;

public final class VoteOptionCheckListener implements CompoundButton.OnCheckedChangeListener {
        public final VoteOption voteOption;

        public VoteOptionCheckListener(VoteOption voteOption) {
            this.voteOption = voteOption;
        }

        @Override
        public final void onCheckedChanged(CompoundButton checkBoxView, boolean isChecked) {
            this.voteOption.setLocalSel(isChecked);
        }
    }
