/*
 * Holds a phone number and sends it under the key mobile, not phone, in the request map.
 */
package com.example.medicaldoctor.mvp.request;

import java.util.HashMap;
import java.util.Map;

public class SendSmsRequest {
    public String phone;

    public Map toMap() {
        Map localItemObject = new HashMap();
        localItemObject.put("mobile", phone);
        return localItemObject;
    }
}
