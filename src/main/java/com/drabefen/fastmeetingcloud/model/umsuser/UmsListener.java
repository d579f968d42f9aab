/*
 * Analytics hooks for the visitor role. Meeting info, users, chat and more send events ending in
 * visitor, while main speaker, share, speech and video send nothing. UmsUserFactory falls back to
 * this role.
 */
package com.drabefen.fastmeetingcloud.model.umsuser;

import analytics.agent.UmsAgent;

public class UmsListener extends UmsBaseUser {
    @Override
    public void moreMeetingInfoEvent() {
        UmsAgent.onEvent("more_roominfo_visitor");
    }

    @Override
    public void moreMainSpeakerEvent() {
    }

    @Override
    public void bottomToolbarUsersEvent() {
        UmsAgent.onEvent("attendees_visitor");
    }

    @Override
    public void bottomToolbarChatEvent() {
        UmsAgent.onEvent("chat_visitor");
    }

    @Override
    public void bottomToolbarShareEvent() {
    }

    @Override
    public void bottomToolbarSpeechEvent() {

    }

    @Override
    public void bottomToolbarVideoEvent() {

    }

    @Override
    public void bottomToolbarMoreEvent() {
        UmsAgent.onEvent("more_visitor");
    }
}
