/*
 * Holds the page size and the page number for paged requests; it reads them from JSON and writes
 * them into a caller's request map as strings.
 */
package com.example.medicaldoctor.mvp.bean;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *
 * 分页数据
 */
public class PaginationBean {
    public int count; // 每页数量
    public int page; // 当前页码

    public void fromJson(JSONObject localItemJsonObject) throws JSONException {
        if (localItemJsonObject != null) {
            count = localItemJsonObject.optInt("count");
            page = localItemJsonObject.optInt("page");
        }
    }

    /**
     * Adds to the given map rather than building a new one, so the values join the other request
     * parameters; count 20 and page 1 go in as "20" and "1".
     */
    public void toMap(Map localItemObject) {
        localItemObject.put("count", String.valueOf(count));
        localItemObject.put("page", String.valueOf(page));
    }
}
