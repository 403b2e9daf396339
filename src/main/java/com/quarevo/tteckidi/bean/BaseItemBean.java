package com.quarevo.tteckidi.bean;

/**
 * One settings row: type tells the page what a click does, title and content are the shown
 * texts, group holds the row's raw value (such as "1"/"0"), bgDrawable is the row background
 * (0 for the plain one) and hasArrow shows the arrow on the right.
 */
public class BaseItemBean {
    private int type;
    private String title;
    private String content;
    private String group;
    private int bgDrawable;
    private boolean hasArrow;

    public BaseItemBean(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public BaseItemBean(int type, String title, String content) {
        this(type, title);
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public int getBgDrawable() {
        return bgDrawable;
    }

    public void setBgDrawable(int bgDrawable) {
        this.bgDrawable = bgDrawable;
    }

    public boolean isHasArrow() {
        return hasArrow;
    }

    public void setHasArrow(boolean hasArrow) {
        this.hasArrow = hasArrow;
    }
}
