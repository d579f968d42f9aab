/*
 * Sends analytics events for the attendee role, with one fixed event name ending in attendee for
 * each UmsBaseUser hook. UmsUserFactory returns this type for a local user who is an attender but
 * neither main speaker nor chair.
 */
package com.drabefen.fastmeetingcloud.model.umsuser;

import analytics.agent.UmsAgent;

public class UmsAttender extends UmsBaseUser {

    @Override
    public void moreMeetingInfoEvent() {
        UmsAgent.onEvent("more_roominfo_attendee");
    }

    @Override
    public void moreMainSpeakerEvent() {
        UmsAgent.onEvent("more_presenter_attendee");
    }

    @Override
    public void bottomToolbarUsersEvent() {
        UmsAgent.onEvent("attendees_attendee");
    }

    @Override
    public void bottomToolbarChatEvent() {
        UmsAgent.onEvent("chat_attendee");
    }

    @Override
    public void bottomToolbarShareEvent() {
        UmsAgent.onEvent("share_attendee");
    }

    @Override
    public void bottomToolbarSpeechEvent() {
        UmsAgent.onEvent("mic_attendee");
    }

    @Override
    public void bottomToolbarVideoEvent() {
        UmsAgent.onEvent("cam_attendee");
    }

    @Override
    public void bottomToolbarMoreEvent() {
        UmsAgent.onEvent("more_attendee");
    }
}
