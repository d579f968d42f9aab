/*
 * Binds the audio menu's two item views to the dialog's fields. Lookups are rooted at the window's
 * decor view or at a given view, and unbind sets the fields back to null. unbind may run only
 * once, because the first call clears target.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabefen.fastmeetingcloud.R;

public class AudioMenuDialog_ViewBinding implements Unbinder {
    public AudioMenuDialog target;

    public AudioMenuDialog_ViewBinding(AudioMenuDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public AudioMenuDialog_ViewBinding(AudioMenuDialog target, View source) {
        this.target = target;

        // A missing or wrongly typed view throws here, with the quoted field name in the error.
        target.speakerAddioTextView = Utils.findRequiredViewAsType(source, R.id.speaker_audio_textview, "field 'speakerAddioTextView'", TextView.class);
        target.disableAudioTextview = Utils.findRequiredViewAsType(source, R.id.disable_audio_textview, "field 'disableAudioTextview'", TextView.class);
    }

    @Override
    public void unbind() {
        AudioMenuDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.speakerAddioTextView = null;
        target.disableAudioTextview = null;
    }
}
