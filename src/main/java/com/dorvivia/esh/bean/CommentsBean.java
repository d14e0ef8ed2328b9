/*
 * Holds one display row of a reply thread: the id of the comment it belongs to, the reply's own
 * id, its text and the two users involved. The author and the replied-to person are kept as whole
 * UserBean objects rather than separate id and name strings.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * Local display row of a reply thread, built from a CommentOutBean.CommentDetailItem.
 */
public class CommentsBean implements Serializable {
    private static final long serialVersionUID = 1922585342192892046L;
    /**
     * Parent comment id; itemCommentID below identifies this reply within that comment.
     */
    private String commentID;//所属评论ID
    private String itemCommentID;//回复ID
    private String content;//回复内容
    /**
     * Who wrote this reply; replyUser below is the person it answers.
     */
    private UserBean commentsUser;//回复人
    private UserBean replyUser;//被回复人

    public String getCommentID() {
        return commentID;
    }

    public void setCommentID(String commentID) {
        this.commentID = commentID;
    }

    public String getItemCommentID() {
        return itemCommentID;
    }

    public void setItemCommentID(String itemCommentID) {
        this.itemCommentID = itemCommentID;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public UserBean getCommentsUser() {
        return commentsUser;
    }

    public void setCommentsUser(UserBean commentsUser) {
        this.commentsUser = commentsUser;
    }

    public UserBean getReplyUser() {
        return replyUser;
    }

    public void setReplyUser(UserBean replyUser) {
        this.replyUser = replyUser;
    }
}
