/*
 * Reports leaving a video session to the server through its model. exitVideoToServer shows
 * progress and passes the room name, ping and applyconsultId to an ExitVideoModel built around
 * this presenter. exitVideoSucceed hides progress, then either confirms the exit to the view or
 * passes on the server status code and description.
 */
package com.example.medicaldoctor.mvp.presenter;

import com.example.medicaldoctor.mvp.model.ExitVideoModel;
import com.example.medicaldoctor.mvp.model.imodel.IExitVideoModel;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IExitVideoPresenter;
import com.example.medicaldoctor.mvp.response.NoReturnResponse;
import com.example.medicaldoctor.mvp.view.IExitVideoView;

public class ExitVideoPresenter extends BasePresenter implements IExitVideoPresenter {

    private IExitVideoModel exitVideoModel;
    private IExitVideoView exitVideoView;

    public ExitVideoPresenter(IExitVideoView exitVideoView) {
        super(exitVideoView);
        this.exitVideoView = exitVideoView;
        exitVideoModel = new ExitVideoModel(this);
    }

    @Override
    public void exitVideoToServer(String roomName, String ping, String applyconsultId) {
        exitVideoView.showProcess(true);
        // The three strings are forwarded in the same order and are not checked.
        exitVideoModel.exitVideo(roomName, ping, applyconsultId);
    }

    @Override
    public void exitVideoSucceed(NoReturnResponse response) {
        exitVideoView.showProcess(false);
        // The response carries no payload, so success is signalled by the status flag alone.
        if (response.status.success) {
            exitVideoView.showExitVideoView();
        } else {
            exitVideoView.showServerError(response.status.code, response.status.codeDesc);
        }
    }

    @Override
    public void cancelRequest() {
        // Cancellation is delegated to the model; the view is not told.
        exitVideoModel.cancelRequest();
    }
}
