/*
 * Declares an empty bean with no fields or methods.
 */
package com.quarevo.tteckidi.bean;

public class GoogleAddressBean {
}
