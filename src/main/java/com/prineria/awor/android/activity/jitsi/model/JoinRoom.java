/*
 * Holds a meeting room and a participant as two public strings that the constructor sets together,
 * each with its own getter and setter. It implements Serializable with no custom serialization
 * logic.
 */
package com.prineria.awor.android.activity.jitsi.model;

import java.io.Serializable;

public class JoinRoom implements Serializable {

    public String meetroom;

    public String participant;

    public JoinRoom(String meetroom, String participant) {
        this.meetroom = meetroom;
        this.participant = participant;
    }

    public String getMeetroom() {
        return meetroom;
    }

    public String getParticipant() {
        return participant;
    }

    public void setMeetroom(String meetroom) {
        this.meetroom = meetroom;
    }

    public void setParticipant(String participant) {
        this.participant = participant;
    }
}
