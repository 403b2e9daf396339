package com.quarevo.tteckidi.bean;

/**
 * A sent request read back from RequestResultBean.getRequestObject() (through Gson). Fields a
 * request did not carry stay null or 0.
 */
public class RequestBean {
    private String username;
    private String pwd;
    private String type;
    private String country;
    private String u_id;
    private String token;
    private String imei;
    private int d_id;
    private String come;
    private String phone;
    private int zone;
    private int summerzone;
    private int index;
    private String other;

    public String getUsername() {
        return username;
    }

    public String getPwd() {
        return pwd;
    }

    /**
     * The login or register type ("1" e-mail, "2" mobile), or the dial pad type ("1" on, "0" off).
     */
    public String getType() {
        return type;
    }

    public String getCountry() {
        return country;
    }

    public String getU_id() {
        return u_id;
    }

    public String getToken() {
        return token;
    }

    public String getImei() {
        return imei;
    }

    public int getD_id() {
        return d_id;
    }

    public String getCome() {
        return come;
    }

    public String getPhone() {
        return phone;
    }

    public int getZone() {
        return zone;
    }

    public int getSummerzone() {
        return summerzone;
    }

    public int getIndex() {
        return index;
    }

    public String getOther() {
        return other;
    }
}
