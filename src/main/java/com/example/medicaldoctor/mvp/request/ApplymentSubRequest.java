/*
 * Wraps an applyconsultId, but toMap sends it under the key resultId, so the server sees that name
 * instead.
 */
package com.example.medicaldoctor.mvp.request;

import java.util.HashMap;
import java.util.Map;

public class ApplymentSubRequest {
    public String applyconsultId;

    public Map toMap() {
        Map localItemObject = new HashMap();
        localItemObject.put("resultId", applyconsultId);
        return localItemObject;
    }
}
