/*
 * Entry for a sectioned list of Rong Conversations. It is either a header row carrying a title
 * string, or a conversation row with an optional background drawable resource id, which stays 0
 * when the single-argument constructor is used.
 */
package com.quarevo.tteckidi.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import io.rong.imlib.model.Conversation;

public class ChatSectionItem extends SectionEntity<Conversation> {
    private int mBgDrawable;

    public ChatSectionItem(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ChatSectionItem(Conversation friend) {
        super(friend);
    }

    public ChatSectionItem(Conversation friend, int bgDrawable) {
        super(friend);
        mBgDrawable = bgDrawable;
    }

    public int getmBgDrawable() {
        return mBgDrawable;
    }

    public void setmBgDrawable(int mBgDrawable) {
        this.mBgDrawable = mBgDrawable;
    }
}
