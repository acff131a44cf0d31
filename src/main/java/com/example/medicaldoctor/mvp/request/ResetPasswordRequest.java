/*
 * Holds the old and new password for a reset and builds a two-entry map keyed oldPassword and
 * newPassword, matching the field names.
 */
package com.example.medicaldoctor.mvp.request;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordRequest {
    public String oldPassword;
    public String newPassword;

    public Map toMap() {
        Map localItemObject = new HashMap();
        localItemObject.put("oldPassword", oldPassword);
        localItemObject.put("newPassword", newPassword);
        return localItemObject;
    }
}
