package com.quarevo.tteckidi.bean;

/**
 * EventBus event carrying only a code: 100 after login, 111 when the selected device's function
 * type changed.
 */
public class PostMessage {
    private final int what;

    public PostMessage(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
