/*
 * Builds the list-request map, storing type under the key statu and adding paging entries when
 * they are given.
 */
package com.example.medicaldoctor.mvp.request;

import com.example.medicaldoctor.mvp.bean.PaginationBean;

import java.util.HashMap;
import java.util.Map;

public class GetApplymentListRequest {
    public String type;
    public PaginationBean pagination;

    public Map toMap() {
        Map localItemObject = new HashMap();
        localItemObject.put("statu", type);
        // Pagination is optional: when it is null only statu is sent; otherwise the same map is
        // passed to PaginationBean.toMap to be extended.
        if (pagination != null){
            pagination.toMap(localItemObject);
        }
        return localItemObject;
    }
}
