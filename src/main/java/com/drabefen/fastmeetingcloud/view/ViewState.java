/*
 * Maps the local user's meeting states to toolbar icons, text colours and toast strings. Four
 * enums carry the resource ids. Share and video states answer through BasicState, speech and
 * main-speaker states also supply a toast message, and most constants fall back to a shared white
 * text colour. The static getters read a BaseUser and pick a constant. The speech and main-speaker
 * getters also remember the last state in static fields, so a drop to none can be reported as a
 * transition from done or from waiting.
 */
package com.drabefen.fastmeetingcloud.view;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.manager.model.AudioModel;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.share.BaseShareBean;
import com.drabefen.manager.share.ShareBeanManager;

/**
 * APP里面各种状态值
 */
public class ViewState {

    
    /**
     * Gives a toolbar button the drawable and text colour for its current state; both methods
     * return Android resource ids, not colour values.
     */
    public interface BasicState {
        int getStateDrawableResId();
        
        int getStateTextColorId();
    }

    /**
     * Has two share states, and isSharingState is true only for DONE. Both constants give white
     * text, DONE through its own override and NONE through the enum default.
     */
    public enum ShareState implements BasicState {
        NONE {
            @Override
            public int getStateDrawableResId() {
                return R.drawable.bottom_share_state;
            }

            @Override
            public boolean isSharingState() {
                return false;
            }
        },
        DONE {
            @Override
            public int getStateDrawableResId() {
                return R.drawable.hst_toolbar_share_applied;
            }

            @Override
            public int getStateTextColorId() {
                return R.color.white;
            }

            @Override
            public boolean isSharingState() {
                return true;
            }
        };

        @Override
        public int getStateTextColorId() {
            return R.color.white;
        }

        public abstract boolean isSharingState();
    }

    /**
     * Does not implement BasicState and only supplies a toast string. The _TO_NONE constants are
     * returned once by getLocalMainSpeakerState when the user leaves DONE or WAIT. NONE and
     * DONE_TO_NONE share the same give-up message.
     */
    public enum MainSpeakerState {
        NONE {
            @Override
            public int getToastResId() {
                return R.string.hst_giveUpMainSpeaker;
            }
        },
        DONE_TO_NONE {
            @Override
            public int getToastResId() {
                return R.string.hst_giveUpMainSpeaker;
            }
        },
        WAIT {
            @Override
            public int getToastResId() {
                return R.string.hst_applyingSpeaker;
            }
        },
        WAIT_TO_NONE {
            @Override
            public int getToastResId() {
                return R.string.hst_giveUpApplingSpeaker;
            }
        },
        DONE {
            @Override
            public int getToastResId() {
                return R.string.hst_haveMainSpeakerRight;
            }
        };

        public abstract int getToastResId();
    }

    /**
     * Each constant has its own icon. Text colour is white except for LOCAL_WATCH, which uses a
     * blue colour resource. getLocalVideoState below only ever yields NONE, WAITING or DONE.
     */
    public enum VideoState implements BasicState {
        DISABLE {
            @Override
            public int getStateDrawableResId() {
                return R.drawable.hst_camera_disable_icon;
            }
        },
        WAITING {
            @Override
            public int getStateDrawableResId() {
                return R.drawable.hst_toolbar_camera_applying;
            }
        },
        NONE {
            @Override
            public int getStateDrawableResId() {
                return R.drawable.bottom_camera_state;
            }
        },
        DONE {
            @Override
            public int getStateDrawableResId() {
                return R.drawable.bottom_camera_applied_state;
            }

            @Override
            public int getStateTextColorId() {
                return R.color.white;
            }
        },
        LOCAL_WATCH {
            @Override
            public int getStateDrawableResId() {
                return R.drawable.bottom_camera_watch_state;
            }

            @Override
            public int getStateTextColorId() {
                return R.color.textcolor_3290f6;
            }
        };

        @Override
        public int getStateTextColorId() {
            return R.color.white;
        }
    }

    /**
     * Adds a toast string to each state. The _TO_NONE constants reuse the NONE icon, so the button
     * looks idle while the toast still tells which state was left.
     */
    public enum SpeechState implements BasicState {

        NONE {
            @Override
            public int getStateDrawableResId() {
                return R.drawable.bottom_speech_state;
            }

            @Override
            public int getToastStrResId() {
                return R.string.hst_speaking_given_up;
            }
        },
        DONE_TO_NONE {
            // 后缀表示从speech_done 到speech_none的状态
            @Override
            public int getStateDrawableResId() {
                return R.drawable.bottom_speech_state;
            }

            @Override
            public int getToastStrResId() {
                // A cancel reason of 1 from AudioModel selects the howl-stop tip instead of the
                // plain give-up message; any other value falls through to that message.
                if (AudioModel.getInstance().getCancelReason() == 1) {
                    return R.string.hst_audio_howl_stop_audio_tips;
                }
                return R.string.hst_speaking_given_up;
            }
        },
        WAIT {
            @Override
            public int getStateDrawableResId() {
                return R.drawable.hst_toolbar_mic_applying;
            }

            @Override
            public int getToastStrResId() {
                return R.string.hst_speaking_applying;
            }
        },
        WAIT_TO_NONE {
            // 后缀表示从speech_wait 到speech_none的状态
            @Override
            public int getStateDrawableResId() {
                return R.drawable.bottom_speech_state;
            }

            @Override
            public int getToastStrResId() {
                return R.string.hst_speaking_applying_to_given_up;
            }
        },
        DONE {
            @Override
            public int getStateDrawableResId() {
                return R.drawable.bottom_speeched_state;
            }

            @Override
            public int getStateTextColorId() {
                return R.color.white;
            }

            @Override
            public int getToastStrResId() {
                return R.string.hst_speaking;
            }
        },

        DISABLE {
            @Override
            public int getStateDrawableResId() {
                return R.drawable.hst_disable_mic_icon;
            }

            @Override
            public int getStateTextColorId() {
                return R.color.white;
            }

            @Override
            public int getToastStrResId() {
                return R.string.hst_only_disable;
            }
        };

        @Override
        public int getStateTextColorId() {
            return R.color.white;
        }

        public abstract int getToastStrResId();
    }

    /**
     * Both start as null and are written only by the getters below, and they are shared by every
     * caller. They let one call notice a change from the state seen on an earlier call.
     */
    public static SpeechState lastSpeechState;
    public static MainSpeakerState lastMainSpeakerState;

    /**
     * Throws on every call, so the class is used only through its static members.
     */
    public ViewState() {
        throw new RuntimeException("This class could not create instance");
    }

    /**
     * Scans the share beans and returns DONE as soon as one carries the local user's id; an empty
     * bean list gives NONE.
     */
    public static ShareState getLocalShareState(BaseUser localUser) {
        for (BaseShareBean shareBean : ShareBeanManager.getBeans()) {
            if (localUser.getUserID() == shareBean.getUserId()) {
                return ShareState.DONE;
            }
        }
        return ShareState.NONE;
    }

    public static VideoState getLocalVideoState(BaseUser localUser) {
        // A disabled video-receive rule forces NONE even for a user who is waiting or sending
        // video, because it is checked before the waiting flag.
        if (localUser.isVideoNone() || !ReceiveDataRules.isReceiveVideoEnable()) {
            return VideoState.NONE;
        }
        if (localUser.isVideoWaiting()) {
            return VideoState.WAITING;
        } else {
            return VideoState.DONE;
        }
    }

    public static SpeechState getLocalSpeechState(BaseUser localUser) {
        // The two transition branches must run before the plain none check. Example:
        // lastSpeechState is DONE and the user now has no speech, so this returns DONE_TO_NONE and
        // stores NONE. A second call with the same user then reaches the plain NONE branch.
        if (localUser.isSpeechNone() && lastSpeechState == SpeechState.DONE) {
            lastSpeechState = SpeechState.NONE;
            return SpeechState.DONE_TO_NONE;
        } else if (localUser.isSpeechNone() && lastSpeechState == SpeechState.WAIT) {
            lastSpeechState = SpeechState.NONE;
            return SpeechState.WAIT_TO_NONE;
        } else if (localUser.isSpeechWait()) {
            lastSpeechState = SpeechState.WAIT;
            return lastSpeechState;
        } else if (localUser.isSpeechNone()) {
            // Leaves lastSpeechState untouched, so a null or NONE history stays as it is.
            return SpeechState.NONE;
        }

        // Any user who is neither none nor waiting counts as speaking and is remembered as DONE.
        lastSpeechState = SpeechState.DONE;
        return SpeechState.DONE;
    }

    /**
     * Works like getLocalSpeechState. A user with no main-speaker status and no pending
     * transition gets NONE.
     */
    public static MainSpeakerState getLocalMainSpeakerState(BaseUser localUser) {
        if (localUser.isMainSpeakerNone() && lastMainSpeakerState == MainSpeakerState.DONE) {
            lastMainSpeakerState = MainSpeakerState.NONE;
            return MainSpeakerState.DONE_TO_NONE;
        } else if (localUser.isMainSpeakerNone() && lastMainSpeakerState == MainSpeakerState.WAIT) {
            lastMainSpeakerState = MainSpeakerState.NONE;
            return MainSpeakerState.WAIT_TO_NONE;
        } else if (localUser.isMainSpeakerWait()) {
            lastMainSpeakerState = MainSpeakerState.WAIT;
            return lastMainSpeakerState;
        } else if (localUser.isMainSpeakerNone()) {
            return MainSpeakerState.NONE;
        }

        // Any status other than none or waiting is stored and returned as DONE.
        lastMainSpeakerState = MainSpeakerState.DONE;
        return lastMainSpeakerState;
    }
}
