/*
 * Holds the decoded notice list; each DataBean carries an id, title, date string, page URL and
 * read flag, all read through getters.
 */
package com.zennolio.gamesdk.net.model;

import java.util.List;

/**
 * get_gg公告列表返回
 */
public class NoticeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One notice entry with no setters, so only decoding fills its fields.
     */
    public static class DataBean {
        private String notice_id;
        private String title;
        private String tdate;
        private String URL;
        /** 0未读，1已读 */
        private int read;

        public String getNotice_id() {
            return notice_id;
        }

        public String getTitle() {
            return title;
        }

        public String getTdate() {
            return tdate;
        }

        public String getURL() {
            return URL;
        }

        /**
         * Returns 0 when decoding left the field unset, which reads as unread.
         */
        public int getRead() {
            return read;
        }
    }
}
