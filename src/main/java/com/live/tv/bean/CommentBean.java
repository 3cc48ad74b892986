package com.live.tv.bean;

import java.util.List;

/**
 * One page of goods comments: the total count and the comments.
 */
public class CommentBean {

    private String count;
    private List<Comment> comment;

    public String getCount() {
        return count;
    }

    public List<Comment> getComment() {
        return comment;
    }

    /**
     * One comment. mark is the score as text; img holds the picture addresses.
     */
    public static class Comment {

        private String username;
        private String header_img;
        private String mark;
        private String create_time;
        private String comment_desc;
        private List<String> img;

        public String getUsername() {
            return username;
        }

        public String getHeader_img() {
            return header_img;
        }

        public String getMark() {
            return mark;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getComment_desc() {
            return comment_desc;
        }

        public List<String> getImg() {
            return img;
        }
    }
}
