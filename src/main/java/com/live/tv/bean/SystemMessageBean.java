/*
 * Holds one page of system messages as parsed from the reply; each entry keeps its time and its
 * text as the strings the server sent.
 */
package com.live.tv.bean;

import java.util.List;

/**
 * One page of system messages (User/message).
 */
public class SystemMessageBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One message.
     */
    public static class ListBean {

        private String intime;
        private String message;

        public String getIntime() {
            return intime;
        }

        public String getMessage() {
            return message;
        }
    }
}
