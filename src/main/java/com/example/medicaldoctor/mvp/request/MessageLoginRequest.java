/*
 * Holds a mobile number and verification code for login and builds a two-entry map whose keys
 * match the field names.
 */
package com.example.medicaldoctor.mvp.request;

import java.util.HashMap;
import java.util.Map;

public class MessageLoginRequest {
    public String mobile;
    public String verifyCode;

    public Map toMap() {
        Map localItemObject = new HashMap();
        localItemObject.put("mobile", mobile);
        localItemObject.put("verifyCode", verifyCode);
        return localItemObject;
    }
}
