package com.quarevo.tteckidi.bean;

/**
 * Values of a device answer's resultBean (read through Gson).
 */
public class ResultBean {
    /**
     * The device report: '#'-separated fields, the second "1" when the watch is marked lost.
     */
    private String password;

    public String getPassword() {
        return password;
    }
}
