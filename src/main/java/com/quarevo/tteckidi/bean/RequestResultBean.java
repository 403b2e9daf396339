package com.quarevo.tteckidi.bean;

import java.util.List;

/**
 * A backend answer, parsed by CWRequestUtils. requestObject is not part of the answer: it is the
 * request that was sent (a map of its values). Device answers carry service_ip (the server that
 * answered) and last_online_ip (where the watch is now); when they differ the request is resent
 * to last_online_ip.
 */
public class RequestResultBean {
    private int code;
    private String msg;
    private Object requestObject;
    private Object resultBean;
    private List<Object> deviceList;
    private String service_ip;
    private String last_online_ip;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getRequestObject() {
        return requestObject;
    }

    public void setRequestObject(Object requestObject) {
        this.requestObject = requestObject;
    }

    public Object getResultBean() {
        return resultBean;
    }

    public List<Object> getDeviceList() {
        return deviceList;
    }

    public String getService_ip() {
        return service_ip;
    }

    public String getLast_online_ip() {
        return last_online_ip;
    }
}
