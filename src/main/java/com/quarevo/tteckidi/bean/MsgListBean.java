/*
 * Pairs an integer code with a list of AppMsgModel records, with accessors and a toString.
 */
package com.quarevo.tteckidi.bean;

import com.quarevo.tteckidi.dbflow.AppMsgModel;

import java.util.List;

public class MsgListBean {
    private int code;
    /**
     * Null until setMsgList is called; in that case toString prints "msgList=null".
     */
    private List<AppMsgModel> msgList;

    public int getCode() {
        return code;
    }

    public List<AppMsgModel> getMsgList() {
        return msgList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsgList(List<AppMsgModel> msgList) {
        this.msgList = msgList;
    }

    @Override
    public String toString() {
        // The list is printed through List.toString, so each element shows whatever
        // AppMsgModel.toString returns.
        return "MsgListBean{" +
                "code=" + code +
                ", msgList=" + msgList +
                '}';
    }
}
