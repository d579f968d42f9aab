/*
 * Analytics hooks for the presenter role, with one fixed event name ending in presenter for each
 * UmsBaseUser hook. UmsUserFactory chooses it ahead of every other role whenever the local user
 * passes the main speaker check, even if that user is also chair.
 */
package com.drabefen.fastmeetingcloud.model.umsuser;

import analytics.agent.UmsAgent;

public class UmsMain extends UmsBaseUser {

    @Override
    public void moreMeetingInfoEvent() {
        UmsAgent.onEvent("more_roominfo_presenter");
    }

    @Override
    public void moreMainSpeakerEvent() {
        UmsAgent.onEvent("more_presenter_presenter");
    }

    @Override
    public void bottomToolbarUsersEvent() {
        UmsAgent.onEvent("attendees_presenter");
    }

    @Override
    public void bottomToolbarChatEvent() {
        UmsAgent.onEvent("chat_presenter");
    }

    @Override
    public void bottomToolbarShareEvent() {
        UmsAgent.onEvent("share_presenter");
    }

    @Override
    public void bottomToolbarSpeechEvent() {
        UmsAgent.onEvent("mic_presenter");
    }

    @Override
    public void bottomToolbarVideoEvent() {
        UmsAgent.onEvent("cam_presenter");
    }

    @Override
    public void bottomToolbarMoreEvent() {
        UmsAgent.onEvent("more_presenter");
    }
}
