/*
 * Response envelope: int error code and a list of ResultBean entries, each pairing a
 * consultationRoomId string with an int state.
 */
package com.dalretia.hospital.people.bean;

import java.util.List;

public class RemoteBean {
    private int errcode;
    private List<ResultBean> result;

    public int getErrcode() {
        return errcode;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * state is an unconstrained int defaulting to 0; the room id is a String, not a number.
     */
    public static class ResultBean {
        private String consultationRoomId;
        private int state;

        public String getConsultationRoomId() {
            return consultationRoomId;
        }

        public int getState() {
            return state;
        }
    }
}
