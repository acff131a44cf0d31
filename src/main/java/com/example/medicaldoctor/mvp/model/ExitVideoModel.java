/*
 * Posts a name, a ping value and an application id to endApply.do and reports the result to the
 * presenter. exitVideo copies the three arguments into an ExitVideoRequest and queues its map form
 * on the shared SingletonRequestQueue. A reply is parsed into a NoReturnResponse and passed to
 * exitVideoSucceed, and a network error goes to volleyError.
 */
package com.example.medicaldoctor.mvp.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.medicaldoctor.MedicalAPP;
import com.example.medicaldoctor.config.ServerConst;
import com.example.medicaldoctor.mvp.model.imodel.IExitVideoModel;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IExitVideoPresenter;
import com.example.medicaldoctor.mvp.request.ExitVideoRequest;
import com.example.medicaldoctor.mvp.response.NoReturnResponse;
import com.example.medicaldoctor.myrequest.MyJsonRequest;
import com.example.medicaldoctor.myrequest.SingletonRequestQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class ExitVideoModel implements IExitVideoModel {

    private IExitVideoPresenter exitVideoPresenter;
    /**
     * Holds the latest request so that cancelRequest can stop it. A new exitVideo call replaces
     * it.
     */
    private MyJsonRequest myJsonRequest;

    public ExitVideoModel(IExitVideoPresenter exitVideoPresenter) {
        this.exitVideoPresenter = exitVideoPresenter;
    }

    @Override
    public void exitVideo(String name,String ping,String applyconsultId) {
        ExitVideoRequest exitVideoRequest = new ExitVideoRequest();
        exitVideoRequest.name = name;
        exitVideoRequest.ping = ping;
        // The arguments are passed through as given, and this model does not check them.
        exitVideoRequest.applyconsultId = applyconsultId;

        myJsonRequest = new MyJsonRequest(Request.Method.POST, ServerConst.getServerUrl("/doctor/api/apply/endApply.do"),
                exitVideoRequest.toMap(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                NoReturnResponse exitVideoResponse = new NoReturnResponse();
                try {
                    // A JSONException is only printed, so neither presenter callback runs for that
                    // reply.
                    exitVideoResponse.fromJson(response);
                    exitVideoPresenter.exitVideoSucceed(exitVideoResponse);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Reports code 10001, the fixed message and the endpoint's path.
                exitVideoPresenter.volleyError(10001,"\u70b9\u51fb\u5c4f\u5e55\u91cd\u65b0\u52a0\u8f7d","/doctor/api/apply/endApply.do");
            }
        });

        SingletonRequestQueue.getInstance(MedicalAPP.getInstance()).addRequestQueue(myJsonRequest);
    }

    @Override
    public void cancelRequest() {
        // The call does nothing if exitVideo has never run.
        if (myJsonRequest != null) {
            myJsonRequest.cancel();
        }
    }
}
