/*
 * Abstract base for the app's screens. Android's onCreate hands off to the subclass's onCreate(),
 * which sets the layout and flags, and only then are the toolbar and home-as-up button set up from
 * those flags. It also implements the loading and error view callbacks in one of two modes. One
 * mode is an overlay placed inside a CoordinatorLayout that swaps the content for a spinner or a
 * tap-to-retry error panel; the other is a modal dialog with toasts. Server errors can clear the
 * stored login token, and isLogin sends users without a token to phone login.
 */
package com.example.medicaldoctor.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.medicaldoctor.R;
import com.example.medicaldoctor.helper.LogHelper;
import com.example.medicaldoctor.mvp.bean.TokenBean;
import com.example.medicaldoctor.mvp.view.IBaseView;
import com.example.medicaldoctor.ui.view.MyProgressDialog;
import com.example.medicaldoctor.ui.view.ToastView;
import com.example.medicaldoctor.ui.view.utils.DensityUtil;
import com.example.medicaldoctor.ui.view.utils.DrawableSizeUtils;

public abstract class BaseActivity extends AppCompatActivity implements IBaseView {
    private static final String TAG = "BaseActivity";
    /**
     * Loading-mode values for setProgressType; showProgress and showVolleyError branch on them.
     */
    public static final int PROGRESS_DEFAULT = 1;
    public static final int PROGRESS_DIALOG = 2;


    /**
     * Set only when the toolbar is enabled; setTitle and the home button use it, so it stays null
     * on screens that turned the toolbar off.
     */
    public ActionBar ab;
    public Toolbar toolbar;
    private MyProgressDialog pd;
    private ProgressBar mProgressBar;
    private LinearLayout loadErrorLayout;
    private RelativeLayout progressLayout;

    /**
     * After initDefaultProcess, this is the content view hidden while the overlay shows: the
     * CoordinatorLayout's child after an AppBarLayout, or its first child.
     */
    private View rootView;
    /**
     * Ends as the CoordinatorLayout that hosts the overlay, when one is found.
     */
    private ViewGroup rootViewGroup;
    private boolean existCoordinatorLayout;

    /**
     * Used only by showServerError to clear the saved token.
     */
    private SharedPreferences shared;
    private android.content.SharedPreferences.Editor editor;

    /**
     * toolbarEnable and actionHomeIsBack are read by initBaseView right after the subclass's
     * onCreate(), so toolbar changes made later have no effect; actionHomeIsBack is read again on
     * every home tap.
     */
    private boolean toolbarEnable = true;
    private boolean actionHomeIsBack = false;
    /**
     * Off by default, so showProgress and showVolleyError do nothing until a subclass calls
     * setProgressType or setProgressEnable.
     */
    private boolean progressEnable = false;


    private int progressType = PROGRESS_DEFAULT;

    /**
     * Subclass hook that runs inside Android's onCreate before the toolbar setup; it must call
     * setContentView and set the flags here.
     */
    public abstract void onCreate();

    /**
     * Called when the user taps the error panel of the default overlay; screens with nothing to
     * retry leave it empty.
     */
    public abstract void Reconnection();



    public void setToolbarEnable(boolean enable){
        toolbarEnable = enable;
    }
    public void setHomeBackEnable(boolean enable){
        actionHomeIsBack = enable;
    }
    public void setProgressEnable(boolean enable){
        progressEnable = enable;
    }

    /**
     * Also turns loading on. For PROGRESS_DEFAULT the overlay is built and attached at once, so
     * this must run after setContentView; PROGRESS_DIALOG builds nothing until showProgress(true).
     */
    public void setProgressType(int type){
        this.progressType = type;
        this.progressEnable = true;
        if(this.progressType == PROGRESS_DEFAULT){
            initDefaultProcess();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        onCreate();
        //扩展功能
        initBaseView();
    }
    /**
     * String overload of the title setter; it does nothing when no action bar was set up.
     */
    public void setTitle(String title){
        if(ab != null){
            ab.setTitle(title);
        }
    }
    private void initBaseView(){
        if(toolbarEnable){
            //初始化ToolBar
            toolbar = findViewById(R.id.toolbar);
            // The layout must contain a view with the id toolbar for the support action bar to be
            // set.
            setSupportActionBar(toolbar);
            ab = getSupportActionBar();
        }

        //返回上一个
        if(actionHomeIsBack){
            // The back icon is scaled to 96dp square for this device's density; ab is only set
            // when the toolbar is enabled, so home-as-back relies on the toolbar being on.
            ab.setHomeAsUpIndicator(new DrawableSizeUtils().zoomDrawable(
                    this.getResources().getDrawable(R.mipmap.home_back)
            , DensityUtil.dip2px(this,96),DensityUtil.dip2px(this,96)));
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }
    private void initDefaultProcess(){
        //加载进度条
        progressLayout = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.load_progress_layout,null);
        mProgressBar = progressLayout.findViewById(R.id.load_progress);
        loadErrorLayout = progressLayout.findViewById(R.id.error_layout);
        // A tap on the error panel hands the retry to the subclass.
        loadErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Reconnection();
            }
        });
        // Example: content → LinearLayout → CoordinatorLayout. The loop first rereads the
        // LinearLayout and descends into it, then finds the CoordinatorLayout as its first child
        // and stops with rootViewGroup pointing at it.
        existCoordinatorLayout = false;
        rootViewGroup = findViewById(android.R.id.content);
        rootView = rootViewGroup.getChildAt(0);
        //沿第一个子View向下查找CoordinatorLayout
        if(rootView instanceof CoordinatorLayout){
            existCoordinatorLayout = true;
        }else{
            // The walk stops at a first child that is not a ViewGroup; then there is no
            // CoordinatorLayout and no overlay is added.
            while(!(rootView instanceof CoordinatorLayout)){
                rootView = rootViewGroup.getChildAt(0);
                if(!(rootView instanceof ViewGroup)) break;
                rootViewGroup = (ViewGroup)rootView;
                if(rootView instanceof CoordinatorLayout){
                    existCoordinatorLayout = true;
                    break;
                }
            }
        }
        // The view hidden during loading is the CoordinatorLayout's child right after an
        // AppBarLayout, or its first child otherwise; the overlay is appended last, fills the
        // parent and starts hidden.
        if(existCoordinatorLayout){
            rootView = rootViewGroup;
            if(rootViewGroup.getChildAt(0) instanceof AppBarLayout){
                rootView = rootViewGroup.getChildAt(1);
            }else{
                rootView = rootViewGroup.getChildAt(0);
            }
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            rootViewGroup.addView(progressLayout,lp);
            progressLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Default mode swaps the overlay in for the content view and resets it to the spinner, so an
     * earlier error panel is hidden again; hiding restores the content. Dialog mode creates a new
     * dialog on each show and dismisses the one stored last.
     */
    public void showProgress(boolean show){
        if(progressEnable){
            switch (progressType){
                case PROGRESS_DEFAULT :
                    if(show){
                        progressLayout.setVisibility(View.VISIBLE);
                        mProgressBar.setVisibility(View.VISIBLE);
                        loadErrorLayout.setVisibility(View.GONE);
                        rootView.setVisibility(View.GONE);
                    }else{
                        progressLayout.setVisibility(View.GONE);
                        rootView.setVisibility(View.VISIBLE);
                    }
                    break;
                case PROGRESS_DIALOG :
                    if(show){
                        pd = new MyProgressDialog(this,"正在加载");
                        pd.show();
                    }else{
                        pd.dismiss();
                    }
                default:break;
            }
        }
    }
    /**
     * Default mode keeps the content hidden and replaces the spinner with the retry panel until
     * showProgress(false); dialog mode closes the dialog and shows a toast asking the user to
     * check the network.
     */
    public void showVolleyError(){
        if(progressEnable){
            if(progressType == PROGRESS_DEFAULT){
                mProgressBar.setVisibility(View.GONE);
                loadErrorLayout.setVisibility(View.VISIBLE);
            }else if(progressType == PROGRESS_DIALOG){
                pd.dismiss();
                Toast.makeText(this,"请检查网络连接",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showProcess(boolean show){
        Log.d(TAG,"showProcess: ");
        showProgress(show);
    }

    @Override
    public void showVolleyError(int errorCode, String errorDesc, String apiInterface) {
        Log.d(TAG,"showError: ");
        // Only code 10001 changes the screen; any other network error is just logged.
        if (errorCode == 10001) {
            showVolleyError();
        }
    }

    @Override
    public void showServerError(String errorCode, String errorDesc) {
        LogHelper.d(getClass(), "showServerError: errorCode = "+errorCode);
        // A plain error shows its description as a toast. noAuth wipes the token both in the
        // loginInfo preferences and in the TokenBean singleton, so isLogin then treats the user as
        // logged out. Other codes are only logged.
        if(errorCode.equals("error")){
            Toast.makeText(this,errorDesc,Toast.LENGTH_SHORT).show();
        }else if(errorCode.equals("noAuth")){
            shared =  getSharedPreferences("loginInfo", MODE_PRIVATE);
            editor = shared.edit();
            editor.putString("token", "");
            // commit writes synchronously, so the cleared token is stored before the in-memory
            // copy is cleared.
            editor.commit();
            TokenBean.getInstance().token = "";
        }
    }

    /**
     * Any broadcast delivered to it closes the screen; this class never registers it itself.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Closes the screen that registered it (a device hands that screen in as context;
            // Robolectric does not).
            finish();
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();
        switch (id){
            // The action-bar home item closes the screen only when home-as-back was enabled;
            // either way, the event still goes on to the superclass.
            case android.R.id.home:
                if(actionHomeIsBack){
                    finish();
                }
            default:break;
        }
        return super.onOptionsItemSelected(item);
    }
    public void isLogin(){
        // A null or empty token counts as logged out: the user is told to log in, sent to the
        // phone login screen, and this screen is finished.
        if(TokenBean.getInstance().token == null || TokenBean.getInstance().token.equals("")){
            ToastView toast = new ToastView(BaseActivity.this,getResources().getString(R.string.please_login));
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
            Intent intent = new Intent(BaseActivity.this,LoginWithPhoneActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
