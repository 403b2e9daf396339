package com.quarevo.tteckidi.dbflow;

import com.dbflow5.structure.BaseModel;

/**
 * The signed-in account, as login's result carries it. selectImei is the watch the user last
 * selected; it is kept locally across logins.
 */
public class UserModel extends BaseModel {

    private String u_id;
    private String token;
    private String selectImei;
    private String email;
    private String name;

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSelectImei() {
        return selectImei;
    }

    public void setSelectImei(String selectImei) {
        this.selectImei = selectImei;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
