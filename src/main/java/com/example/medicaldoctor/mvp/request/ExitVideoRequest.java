/*
 * Carries ping, name and applyconsultId for the exit-video call and builds a three-entry map whose
 * keys match the field names.
 */
package com.example.medicaldoctor.mvp.request;

import java.util.HashMap;
import java.util.Map;

public class ExitVideoRequest {
    public String ping;
    public String name;
    public String applyconsultId;

    public Map toMap() {
        Map localItemObject = new HashMap();
        localItemObject.put("ping", ping);
        localItemObject.put("name", name);
        localItemObject.put("applyconsultId", applyconsultId);
        return localItemObject;
    }
}
