/*
 * An abstract base for paged, pull-to-refresh lists. When the view is created it inflates a
 * standard layout, or uses a supplied one, and looks up the list, refresh, overlay and text views.
 * It then calls the subclass hook onCreateView to get the adapter and layout manager, and wires
 * them up. Pull-to-refresh calls onBaseRefresh, reaching the end of the list calls onLoading, and
 * tapping the overlay text either opens login or refreshes. Subclasses report results through
 * setListView, which shows rows or the blank text. A flag taken from the TokenBean token controls
 * whether the first load and a tap refresh or ask for login.
 */
package com.example.medicaldoctor.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.medicaldoctor.R;
import com.example.medicaldoctor.helper.LogHelper;
import com.example.medicaldoctor.mvp.bean.TokenBean;
import com.example.medicaldoctor.mvp.view.IBaseView;
import com.example.medicaldoctor.ui.activity.LoginWithPhoneActivity;
import com.example.medicaldoctor.ui.adapter.BaseListAdapter;

import java.util.ArrayList;

abstract public class BaseListFragment <T> extends Fragment implements IBaseView {
    
    /**
     * An optional layout set through setContentView. It must contain the same view ids that
     * onCreateView looks up.
     */
    private View contentView;
    private RecyclerView listView;
    private SwipeRefreshLayout refreshLayout;
    private BaseListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private ViewGroup notFindView;
    private TextView noContent;
    public Resources resources;
    /**
     * The adapter position of the last visible row, updated on every scroll.
     */
    private int lastVisibleItem;
    private SharedPreferences shared;
    private SharedPreferences.Editor editor;

    /**
     * True by default, so the first onCreateView loads data unless the subclass hook called
     * isLogin first. isLogin rewrites it.
     */
    private boolean islogin = true;

    /**
     * Both cached visibilities only record what the setters last applied; they are never read back
     * from the views.
     */
    private int notFindViewVisibility = View.GONE;
    private int refreshLayoutVisibility = View.GONE;
    /**
     * A positive value means another page can be loaded. -1 means there is none, or that a
     * load-more request is in flight.
     */
    private int nextPage = -1;
    public final static int NOTE_EXIST_NEXT_PAGE = -1;
    
    public BaseListFragment(){}

    public void setContentView(View view) {
        this.contentView = view;
    }

    abstract void onCreateView();

    public RecyclerView getListView() {
        return this.listView;
    }

    /**
     * Like the other view setters, this needs the view to exist; before onCreateView the view
     * fields are null.
     */
    public void setNotFindViewVisibility(int visibility){
        this.notFindViewVisibility = visibility;
        this.notFindView.setVisibility(visibility);
    }

    public int getNotFindViewVisibility() {
        return this.notFindViewVisibility;
    }

    public void setRefreshLayoutVisibility(int visibility){
        this.refreshLayoutVisibility = visibility;
        this.refreshLayout.setVisibility(visibility);
    }

    public int getRefreshLayoutVisibility() {
        return this.refreshLayoutVisibility;
    }

    /**
     * Despite its name, this only shows or hides the refresh spinner.
     */
    public void setRefreshEnable(boolean enable) {
        this.refreshLayout.setRefreshing(enable);
    }

    public void setListAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;
    }

    public BaseListAdapter getListAdapter() {
        return this.adapter;
    }

    /**
     * setListView passes null here for an empty result.
     */
    public void setAdapterData(ArrayList datas) {
        this.adapter.setDatas(datas);
    }

    public void setListLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public LinearLayoutManager getListLayoutManager() {
        return this.layoutManager;
    }

    public void setNoContentText(String text){
        this.noContent.setText(text);
    }

    public void setNoContentEnable(boolean enable){
        this.noContent.setEnabled(enable);
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // setContentView only takes effect if it is called before the view is created.
        if(this.contentView == null){
            view = inflater.inflate(R.layout.fragment_base_list, container, false);
        }else {
            view = this.contentView;
        }

        this.listView = view.findViewById(R.id.list_view);

        this.refreshLayout = view.findViewById(R.id.refresh_view);

        this.notFindView = view.findViewById(R.id.content_collect_no);

        this.noContent = view.findViewById(R.id.no_content_text);

        // The hook runs after the view lookups, so subclasses can call the overlay setters. It
        // must set the adapter and layout manager used by the next two statements.
        onCreateView();

        // 设置 layout
        this.listView.setLayoutManager(this.layoutManager);
        // 设置 adapter
        this.listView.setAdapter(this.adapter);
        // 设置下拉控件
        this.resources = getResources();
        this.refreshLayout.setColorSchemeColors(resources.getColor(R.color.colorPrimary));
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BaseListFragment.this.onBaseRefresh();
            }
        });
        // Offsets the spinner to a 24 dp end position converted to pixels, for example 48 px at a
        // density of 2.0; the cast truncates any fraction.
        this.refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                        .getDisplayMetrics()));
        // Hides the overlay. A logged-out user is sent to login with a request code that
        // subclasses watch in onActivityResult, while anyone else triggers a refresh.
        noContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseListFragment.this.notFindView.setVisibility(View.GONE);
                BaseListFragment.this.refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                                BaseListFragment.this.getResources().getDisplayMetrics()));


                if(!BaseListFragment.this.islogin){
                    Intent intent = new Intent(getActivity(), LoginWithPhoneActivity.class);
                    startActivityForResult(intent, LoginWithPhoneActivity.LOGIN_WITH_PHONE_CODE);
                }else {
                    BaseListFragment.this.onBaseRefresh();
                }
            
                
            }
        });
        this.listView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                /*判断当前是否为不滑动状态，且当前屏幕最后一行Item对应的position是否与Item的总条数-1吻合*/
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItem + 1 == BaseListFragment.this.adapter.getItemCount() &&
                        nextPage > 0) {
                    //发请求
                    nextPage = NOTE_EXIST_NEXT_PAGE;  //已经在进行请求,不再继续请求
                    BaseListFragment.this.onLoading();
                    BaseListFragment.this.refreshLayout.setRefreshing(true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 当前屏幕最后一行 Item 对应的 position
                lastVisibleItem = BaseListFragment.this.layoutManager.findLastVisibleItemPosition();
            }
        });
        this.refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        // Triggers the first load right away, showing the spinner, unless the login check already
        // marked the user as logged out.
        if(islogin){
            this.refreshLayout.setRefreshing(true);
            onBaseRefresh();
        }
        return view;

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onCreateView, so the view setters used by isLogin have their views.
        isLogin();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * nextPage is left unchanged. After a failed load-more it stays -1, so scrolling loads nothing
     * more until a refresh succeeds.
     */
    public void showVolleyError(String apiInterface) {

        this.refreshLayout.setRefreshing(false);
        this.noContent.setEnabled(true);
        this.noContent.setText("网络连接失败\n点击重新连接");
        this.notFindView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProcess(boolean show) {

    }

    /**
     * Every error code goes to the retry overlay here, unlike BaseFragment, which reacts only to
     * 10001.
     */
    @Override
    public void showVolleyError(int errorCode, String errorDesc, String apiInterface) {
        LogHelper.d(getClass(),"showVolleyError: " );
        showVolleyError(apiInterface);
    }

    @Override
    public void showServerError(String error_code, String error_desc) {
        // The spinner is stopped before branching, for every error code.
        setRefreshEnable(false);

        if(error_code.equals("error")){
            Toast.makeText(getActivity(), error_desc, Toast.LENGTH_SHORT).show();
        } else if(error_code.equals("noAuth")) {
            shared = getActivity().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
            editor = shared.edit();
            editor.putString("token", "");
            editor.commit();
            TokenBean.getInstance().token = "";
        }
    }

    /**
     * With rows, nextPage is stored; for example a reply with 10 rows and nextPage 2 lets the
     * scroll listener ask for more. With null or no rows, nextPage keeps its last value and the
     * tappable blank text is shown.
     */
    public void setListView(int nextPage, ArrayList<T> mDatas, String blankText){
        this.setRefreshEnable(false);

        if (mDatas != null && mDatas.size() > 0) {
            this.setNextPage(nextPage);
            this.setNotFindViewVisibility(View.GONE);
            this.setRefreshLayoutVisibility(View.VISIBLE);
            this.setAdapterData(mDatas);
        } else {
            this.setAdapterData(null);
            this.setNotFindViewVisibility(View.VISIBLE);
            this.setNoContentEnable(true);
            this.setNoContentText(blankText);
        }
    }

    public void isLogin(){
        // A null or empty token means logged out. In that case the overlay shows the please-login
        // text and a tap opens login. Otherwise any overlay is hidden, including an empty-list
        // message.
        if(TokenBean.getInstance().token == null || TokenBean.getInstance().token.equals("")){
            this.setNotFindViewVisibility(View.VISIBLE);
            this.setNoContentEnable(true);
            this.setRefreshEnable(false);
            this.setNoContentText(getResources().getString(R.string.please_login));

            this.islogin = false;

        } else {
            this.setNotFindViewVisibility(View.GONE);
            this.setNoContentEnable(true);

            this.islogin = true;
        }
    }

    /**
     * Called for pull-to-refresh, a tap on the text, the first load and subclass reloads.
     */
    abstract void onBaseRefresh();

    /**
     * Called only by the scroll listener, after nextPage has been set to -1.
     */
    abstract void onLoading();
}
