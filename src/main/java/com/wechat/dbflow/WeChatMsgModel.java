package com.wechat.dbflow;

import com.dbflow5.structure.BaseModel;

/**
 * A row of `WeChatMsgModel`. Nothing in the app reads it yet, so it holds its key alone.
 */
public class WeChatMsgModel extends BaseModel {

    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
