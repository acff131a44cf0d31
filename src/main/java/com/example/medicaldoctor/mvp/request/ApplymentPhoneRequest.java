/*
 * Wraps one applyconsultId and turns it into a single-entry map under the key of the same name.
 */
package com.example.medicaldoctor.mvp.request;

import java.util.HashMap;
import java.util.Map;

public class ApplymentPhoneRequest {
    public String applyconsultId;

    public Map toMap() {
        Map localItemObject = new HashMap();
        localItemObject.put("applyconsultId", applyconsultId);
        return localItemObject;
    }
}
