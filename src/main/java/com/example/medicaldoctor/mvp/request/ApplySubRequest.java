/*
 * Holds the five string fields of a submission tied to one applyconsultId. It can turn them into a
 * key-value map for a request or carry them across a Parcel. The Parcel constructor reads the
 * strings in the same order that writeToParcel writes them.
 */
package com.example.medicaldoctor.mvp.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class ApplySubRequest implements Parcelable{
    public String applyconsultId;
    public String referencePlan;
    public String mattersAttention;
    public String description;
    public String picId;

    /**
     * Keys equal the field names, and fields that are null are stored as null values, since
     * HashMap accepts them.
     */
    public Map toMap() {
        Map localItemObject = new HashMap();
        localItemObject.put("applyconsultId", applyconsultId);
        localItemObject.put("referencePlan", referencePlan);
        localItemObject.put("mattersAttention", mattersAttention);
        localItemObject.put("description", description);
        localItemObject.put("picId", picId);
        return localItemObject;
    }

    public static final Creator<ApplySubRequest> CREATOR = new Creator<ApplySubRequest>() {
        @Override
        public ApplySubRequest createFromParcel(Parcel in) {
            return new ApplySubRequest(in);
        }

        @Override
        public ApplySubRequest[] newArray(int size) {
            return new ApplySubRequest[size];
        }
    };

    /**
     * The read order must match writeToParcel exactly; reading in a different order would put
     * values into the wrong fields.
     */
    protected ApplySubRequest(Parcel in) {
        applyconsultId  = in.readString();
        referencePlan = in.readString();
        mattersAttention = in.readString();
        description = in.readString();
        picId = in.readString();
    }

    public ApplySubRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(applyconsultId);
        out.writeString(referencePlan);
        out.writeString(mattersAttention);
        out.writeString(description);
        out.writeString(picId);
    }
}
