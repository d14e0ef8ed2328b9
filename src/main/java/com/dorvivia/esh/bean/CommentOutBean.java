package com.dorvivia.esh.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A top-level comment on a poverty-relief project or a friends-circle post, with its replies.
 */
public class CommentOutBean implements Serializable {
    /**
     * This is kept fixed so serialized copies, replies included, stay readable while the fields
     * stay compatible.
     */
    private static final long serialVersionUID = -1794350226851260307L;
    /**
     * Reply rows built as CommentsBean carry this ID as their commentID, which ties each reply to
     * this comment.
     */
    private String ID;//评论ID
    private String CustID;//评论人ID
    private String Name;//评论人姓名
    private String HeadImage;//评论人头像
    /**
     * The time is kept as the server's text; nothing here parses it.
     */
    private String AddTime;//评论时间
    private String Content;//评论内容
    /**
     * The replies; the key is spelt CommenDetail by the server. Null when the server sends none.
     */
    private ArrayList<CommentDetailItem> CommenDetail;//回复列表

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCustID() {
        return CustID;
    }

    public void setCustID(String custID) {
        CustID = custID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String headImage) {
        HeadImage = headImage;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public ArrayList<CommentDetailItem> getCommenDetail() {
        return CommenDetail;
    }

    public void setCommenDetail(ArrayList<CommentDetailItem> commenDetail) {
        CommenDetail = commenDetail;
    }

    /**
     * One reply of the thread; the server's keys are the short lower-case ones.
     */
    public static class CommentDetailItem implements Serializable {
        /**
         * Unlike the inner classes of AdressBean, this class is static, so a reply serializes
         * without dragging in its parent comment.
         */
        private static final long serialVersionUID = 6623519480127735096L;
        private String id;//回复ID
        private String ct;//回复内容
        private String cid;//回复人ID
        private String cn;//回复人姓名
        /**
         * rid and rn name the person answered, while cid and cn name the one replying. Keep each
         * pair together when copying into CommentsBean.
         */
        private String rid;//被回复人ID
        private String rn;//被回复人姓名

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCt() {
            return ct;
        }

        public void setCt(String ct) {
            this.ct = ct;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getCn() {
            return cn;
        }

        public void setCn(String cn) {
            this.cn = cn;
        }

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getRn() {
            return rn;
        }

        public void setRn(String rn) {
            this.rn = rn;
        }
    }
}
