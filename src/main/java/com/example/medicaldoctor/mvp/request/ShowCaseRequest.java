/*
 * Wraps one caseId and turns it into a single-entry map under the key of the same name.
 */
package com.example.medicaldoctor.mvp.request;

import java.util.HashMap;
import java.util.Map;

public class ShowCaseRequest {
    public String caseId;

    public Map toMap() {
        Map localItemObject = new HashMap();
        localItemObject.put("caseId", caseId);
        return localItemObject;
    }
}
