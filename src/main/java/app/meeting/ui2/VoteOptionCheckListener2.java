/*
 * Check listener that behaves the same as VoteOptionCheckListener: each change of the checkbox is
 * copied into its VoteOption through setLocalSel.
 */
package app.meeting.ui2;

import android.widget.CompoundButton;

import com.drabefen.nativeapi.adaptor.VoteOption;

public final class VoteOptionCheckListener2 implements CompoundButton.OnCheckedChangeListener {
        public final VoteOption voteOption;

        public VoteOptionCheckListener2(VoteOption voteOption) {
            this.voteOption = voteOption;
        }

        @Override
        public final void onCheckedChanged(CompoundButton checkBoxView, boolean isChecked) {
            this.voteOption.setLocalSel(isChecked);
        }
    }
