/*
 * Holds one chat line as a sender name, a content string and an int type, and compares entities by
 * the value of all three fields.
 */
package com.live.tv.mvp.im;

public class TCChatEntity {

    /**
     * The sender name is stored in grpSendName.
     */
    public String getSenderName() {
        return grpSendName;
    }

    public void setSenderName(String senderName) {
        this.grpSendName = senderName;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private String grpSendName;//聊天名字
    private String context;
    private int type;

    /**
     * Two entities are equal when their types match and each string is equal or null on both
     * sides. The instanceof check also accepts subclass instances.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o instanceof TCChatEntity) {
            TCChatEntity that = (TCChatEntity) o;
            return getType() == that.getType() &&
                    (grpSendName != null ? grpSendName.equals(that.grpSendName) : that.grpSendName == null) &&
                    (getContext() != null ? getContext().equals(that.getContext()) : that.getContext() == null);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, and a null string adds 0, so equal
        // entities always get equal hash codes.
        int result = grpSendName != null ? grpSendName.hashCode() : 0;
        result = 31 * result + (getContext() != null ? getContext().hashCode() : 0);
        result = 31 * result + getType();
        return result;
    }
}
