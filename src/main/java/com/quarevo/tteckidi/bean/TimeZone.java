package com.quarevo.tteckidi.bean;

/**
 * One row of res/xml/timezones.xml. index is the zero-based position in the loaded list, value the
 * zone in quarter hours from UTC-12:00 (UTC = 48), text the GMT offset and title a place name.
 */
public class TimeZone {
    private final int index;
    private final int value;
    private final String text;
    private final String title;

    public TimeZone(int index, int value, String text, String title) {
        this.index = index;
        this.value = value;
        this.text = text;
        this.title = title;
    }

    public int getIndex() {
        return index;
    }

    public int getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }
}
