package com.quarevo.tteckidi.bean;

import java.io.Serializable;

/**
 * A user entry of MainApplication's user list; nothing reads its contents yet.
 */
public class UserBean implements Serializable {
}
