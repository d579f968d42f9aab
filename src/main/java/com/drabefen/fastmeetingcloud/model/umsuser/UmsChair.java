/*
 * Sends analytics events for the host role, with one fixed event name ending in host for each
 * UmsBaseUser hook. UmsUserFactory returns it for a chair user only when the main speaker check
 * fails, since that check runs first.
 */
package com.drabefen.fastmeetingcloud.model.umsuser;

import analytics.agent.UmsAgent;

public class UmsChair extends UmsBaseUser {
    @Override
    public void moreMeetingInfoEvent() {
        UmsAgent.onEvent("more_roominfo_host");
    }

    @Override
    public void moreMainSpeakerEvent() {
        UmsAgent.onEvent("more_presenter_host");
    }

    @Override
    public void bottomToolbarUsersEvent() {
        UmsAgent.onEvent("attendees_host");
    }

    @Override
    public void bottomToolbarChatEvent() {
        UmsAgent.onEvent("chat_host");
    }

    @Override
    public void bottomToolbarShareEvent() {
        UmsAgent.onEvent("share_host");
    }

    @Override
    public void bottomToolbarSpeechEvent() {
        UmsAgent.onEvent("mic_host");
    }

    @Override
    public void bottomToolbarVideoEvent() {
        UmsAgent.onEvent("cam_host");
    }

    @Override
    public void bottomToolbarMoreEvent() {
        UmsAgent.onEvent("more_host");
    }
}
