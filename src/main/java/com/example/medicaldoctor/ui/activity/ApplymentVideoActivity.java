/*
 * Joins a video consultation through PexKit, shows a countdown, and leaves the call when time runs
 * out or the doctor confirms the exit. onCreate reads the roomCode, pinCode, seconds and
 * applyconsultId extras. It then builds the Conference in initView and starts a one-second
 * countdown on a Handler. onResume connects and escalates media and onPause disconnects it, so the
 * call follows the screen's visibility. Confirming in stopVideo calls the exit presenter.
 * showExitVideoView, also run from onDestroy, tears the call down. isDestroy is shared by the
 * lifecycle methods and the countdown.
 */
package com.example.medicaldoctor.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.medicaldoctor.R;
import com.example.medicaldoctor.helper.AudioManagerHelper;
import com.example.medicaldoctor.helper.FormatTimeHelper;
import com.example.medicaldoctor.mvp.bean.UserIdBean;
import com.example.medicaldoctor.mvp.presenter.ExitVideoPresenter;
import com.example.medicaldoctor.mvp.presenter.ipresenter.IExitVideoPresenter;
import com.example.medicaldoctor.mvp.view.IExitVideoView;
import com.example.medicaldoctor.ui.view.ToastView;
import com.pexip.pexkit.Conference;
import com.pexip.pexkit.IStatusResponse;
import com.pexip.pexkit.PexKit;
import com.pexip.pexkit.ServiceResponse;

import java.net.URI;

public class ApplymentVideoActivity extends BaseActivity implements IExitVideoView {
    public static final int EXIT_CODE = 22;
    private static final String TAG = "ApplymentVideoActivity";
    private GLSurfaceView videoView;
    private Conference conference =  null;
    private PexKit pexContext = null;
    /**
     * All four come from intent extras in onCreate; roomCode must parse as a URI for the
     * Conference to be built.
     */
    private String pinCode,roomCode,seconds,applyconsultId;
    private ImageView stopVideo;
    private TextView videoTime;
    private IExitVideoPresenter exitVideoPresenter;
    /**
     * Set in onDestroy and cleared in onResume; the countdown reads it to decide whether to keep
     * ticking.
     */
    private boolean isDestroy = false;
    /**
     * Remaining seconds, decremented once per tick by runnable.
     */
    private int time;

    @Override
    public void onCreate() {
        // Keeps the display on for the length of the call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_applyment_video);
        pinCode = getIntent().getStringExtra("pinCode");
        roomCode = getIntent().getStringExtra("roomCode");
        seconds = getIntent().getStringExtra("seconds");
        applyconsultId = getIntent().getStringExtra("applyconsultId");
        if (!TextUtils.isEmpty(seconds)){
            // A non-numeric seconds extra makes Integer.valueOf throw a NumberFormatException
            // here.
            time = Integer.valueOf(seconds);
            Log.d(TAG, "onCreate: true");
        }else{
            // With no seconds extra, the first tick finds time at 0 and ends the consultation
            // about one second after start.
            time = 0;
            Log.d(TAG, "onCreate: false");
        }
        // initView, and with it the Conference, the PexKit context and the stop listener, is set
        // up only when roomCode is present.
        if (!TextUtils.isEmpty(roomCode)){
            initView();
        }
        exitVideoPresenter = new ExitVideoPresenter(this);
        // The first tick runs one second after creation; each later tick is re-posted by runnable
        // itself.
        handler.postDelayed(runnable,1*1000);
    }

    @Override
    public void Reconnection() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Media is dropped before the GL view pauses, and the speaker is switched off, mirroring
        // onResume.
        pauseVideo();
        videoView.onPause();
        AudioManagerHelper.CloseSpeaker(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending tick, so no tick runs on the destroyed screen.
        handler.removeCallbacks(runnable);
        isDestroy = true;
        showExitVideoView();
    }

    @Override
    public void onResume(){
        super.onResume();
        isDestroy = false;
        // Rendering resumes before the call reconnects, the reverse of the order in onPause.
        videoView.onResume();
        // Reconnects each time the screen returns, because onPause released the media and the
        // token.
        startVideo();
        AudioManagerHelper.OpenSpeaker(ApplymentVideoActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event, not auto-repeats, asks for confirmation. While logged in the
        // dialog decides, so back does not close the screen; otherwise it closes as usual.
        if( (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            stopVideo();
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && this.conference.isLoggedIn()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView(){
        stopVideo = findViewById(R.id.stop_video);
        videoTime = findViewById(R.id.video_time);
        try {
            videoView = findViewById(R.id.videoView);
            // Any failure here, such as a malformed roomCode URI, ends the screen with a message.
            conference = new Conference(UserIdBean.getInstance().userId, new URI(roomCode), pinCode);
            // PexKit renders into videoView, so the view has to be looked up first.
            pexContext = PexKit.create(this.getBaseContext(), videoView);
        }catch (Exception e){
            e.printStackTrace();
            new ToastView(this, "视频会诊连接失败").show();
            finish();
        }
        // The stop button leads to the same confirmation as the back key.
        stopVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopVideo();
            }
        });
    }

    private void pauseVideo(){
        // Each step starts inside the previous step's callback: media is disconnected, then the
        // token is released, then audio is muted. The statuses are only logged.
        if (this.conference.isLoggedIn()) {
            Log.d(TAG, "pauseVideo: ");
            this.conference.disconnectMedia(new IStatusResponse() {
                @Override
                public void response(ServiceResponse status) {
                    conference.releaseToken(new IStatusResponse() {
                        @Override
                        public void response(ServiceResponse status) {
                            conference.setAudioMute(true);
                            conference.getAudioMute();
                            Log.i(TAG, "release token status is " + status);
                        }
                    });
                }
            });
        }
    }

    private void stopVideo(){
        Log.i(TAG, "about to release");
        // When not logged in, the stop button does nothing visible.
        if (this.conference.isLoggedIn()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确认结束会诊吗?");
            builder.setTitle("警告!");
            //退出会诊确认提交返回页面
            builder.setPositiveButton("退出会诊", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog does not close the screen itself; it hands the room, pin and
                    // consultation id to the exit presenter.
                    exitVideoPresenter.exitVideoToServer(roomCode,pinCode,applyconsultId);
                    dialog.dismiss();
                }
            });
            //继续会诊关闭dialog
            builder.setNegativeButton("继续会诊", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Created on the thread running onCreate, the main thread, so runnable can update videoTime
     * directly.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Example with seconds "3": ticks at one, two and three seconds show 3, 2 and 1 in
                // turn. The fourth tick finds time at 0, shows the end message and finishes the
                // screen.
                if (time > 0 && !isDestroy) {
                    handler.postDelayed(this,1*1000);
                    videoTime.setText("距结束: " + FormatTimeHelper.secToTime(time));
                    time--;
                } else {
                    ToastView toastView = new ToastView(ApplymentVideoActivity.this,"您的会诊已结束");
                    toastView.show();
                    time = 0;
                    finish();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    private void startVideo(){
        // connect, requestToken and escalateMedia run as a chain of callbacks, each begun only
        // once the previous one answers. Audio is unmuted and event listening starts only after
        // the media is escalated.
        this.conference.connect(new IStatusResponse() {
            @Override
            public void response(ServiceResponse status) {
                conference.requestToken(new IStatusResponse() {
                    @Override
                    public void response(ServiceResponse status) {
                        Log.i(TAG, "req token status is " + status);
                        conference.escalateMedia(pexContext, new IStatusResponse() {
                            @Override
                            public void response(ServiceResponse status) {
                                conference.setAudioMute(false);
                                Log.i(TAG, "escalate call status is " + status);
                                conference.listenForEvents();
                                conference.getAudioMute();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Also called from onDestroy. It does nothing without a conference or unless logged in. After
     * the token is released it pauses rendering, sets RESULT_OK and finishes.
     */
    @Override
    public void showExitVideoView() {
        if (this.conference != null && this.conference.isLoggedIn()) {
            this.conference.disconnectMedia(new IStatusResponse() {
                @Override
                public void response(ServiceResponse status) {
                    conference.releaseToken(new IStatusResponse() {
                        @Override
                        public void response(ServiceResponse status) {
                            conference.setAudioMute(true);
                            conference.getAudioMute();
                            Log.i(TAG, "release token status is " + status);
                            videoView.onPause();
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                }
            });
        }
    }
}
