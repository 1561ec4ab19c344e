/*
 * Shows the signed-in user's profile tab: avatar, name and address, a fixed list of six entries
 * that open other screens, a scan icon that fetches a share link and shows it as a QR code, and a
 * one-time certification prompt. onInit binds the view fields with ButterKnife, and every method
 * that touches a view relies on that binding having run. User data arrives two ways: onResume
 * reads the cached UserSession, while onCurrent asks LoginManager, which answers through
 * resUserInfo. A static IM id limits the certification dialog per account, and onDestroy cancels
 * the pending request and removes both listeners.
 */
package com.ralbedor.healthserviceresident.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cq.mandala.healthserviceresident.R;
import com.hacker.okhttputil.OkHttpUtils;
import com.hacker.okhttputil.request.RequestCall;
import com.ralbedor.healthserviceresident.activity.CommonLanguageActivity;
import com.ralbedor.healthserviceresident.activity.PersonalInfoActivity;
import com.ralbedor.healthserviceresident.activity.PersonalSetActivity;
import com.ralbedor.healthserviceresident.activity.SuggestActivity;
import com.ralbedor.healthserviceresident.activity.appointment.AppointmentHistoryListActivity;
import com.ralbedor.healthserviceresident.activity.doctorsign.SignApplyhistoryActivity;
import com.ralbedor.healthserviceresident.activity.familygroup.FamilyGroupListActivity;
import com.ralbedor.healthserviceresident.comm.Contants;
import com.ralbedor.healthserviceresident.comm.UserSession;
import com.ralbedor.healthserviceresident.http.JsonCallBack;
import com.ralbedor.healthserviceresident.http.RequestEntity;
import com.ralbedor.healthserviceresident.http.ResponseEntity;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.CommonAdapter;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.MultiItemTypeAdapter;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.ViewHolder;
import com.ralbedor.healthserviceresident.utils.CommonRequestUtil;
import com.ralbedor.healthserviceresident.utils.LoginManager;
import com.ralbedor.healthserviceresident.utils.NetUtils;
import com.ralbedor.healthserviceresident.utils.ToastUtil;
import com.ralbedor.healthserviceresident.utils.UserUtil;
import com.ralbedor.healthserviceresident.utils.statusbar.SystemBarHelper;
import com.ralbedor.healthserviceresident.vo.ModuleData;
import com.ralbedor.healthserviceresident.vo.UserInfo;
import com.ralbedor.healthserviceresident.vo.VersionInfo;
import com.ralbedor.healthserviceresident.widget.popwindow.CertficationDialog;
import com.ralbedor.healthserviceresident.widget.popwindow.GenerateQRCodeWindow;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.main.fragment.MainTabFragment;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.uinfo.UserInfoHelper;
import com.netease.nim.uikit.uinfo.UserInfoObservable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我页面
 */
public class MergedMeFragment extends MainTabFragment implements LoginManager.UserInfoCallback {
    /**
     * Bundle keys that newInstance writes the two strings under and onCreate reads them back from.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the fragment arguments in onCreate; both stay null when no arguments were
     * supplied.
     */
    private String mParam1;
    private String mParam2;

    /**
     * The share-link request started by getDownUrl, kept so onDestroy can cancel it; each scan tap
     * replaces it with a new call.
     */
    private RequestCall requestCall = null;

    @BindView(R.id.iv_head)
    HeadImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_my_appointment)
    TextView tvMyAppointment;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    /**
     * Filled by initModuleData and handed to the adapter by reference, so a click position indexes
     * straight into this same list.
     */
    private List<ModuleData> moduleDataList = new ArrayList<ModuleData>();
    /**
     * Scroll offsets saved when the tab is hidden and restored when it is shown again; both start
     * at 0, the top.
     */
    private int scrollY_me = 0;
    private int scrollX_me = 0;
    @BindView(R.id.rlty_head)
    RelativeLayout rltyHead;
    @BindView(R.id.iv_star)
    ImageView ivStar;
    @BindView(R.id.iv_scan)
    ImageView ivScan;

    /**
     * Created once in registerUserInfoObserver, so the instance that is registered is the same one
     * onDestroy unregisters.
     */
    private UserInfoObservable.UserInfoObserver userInfoObserver;

    /**
     * IM id of the account the certification dialog was last shown for. It is static, so it
     * outlives this fragment instance and keeps the dialog from reappearing for that account. It
     * starts empty and is reset to empty when showing the dialog throws.
     */
    private static String certificationDialogImId = "";

    public MergedMeFragment() {

    }

    /**
     * Stores both strings in the argument bundle, which the framework restores when it recreates
     * the fragment.
     */
    public static MergedMeFragment newInstance(String param1, String param2) {
        MergedMeFragment fragment = new MergedMeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the plain constructor, and then both
        // params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void onInit() {
        // getView returns the layout already created for this fragment; binding assigns every
        // @BindView field from it.
        View rootView = getView();
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a name, address or avatar changed on another screen shows when
        // the user comes back.
        updateUI();
        updataInfoView(UserSession.getInstance().getUserInfo());
    }

    /**
     * Starts a fresh user-info request, whose answer arrives later in resUserInfo on this
     * fragment, then makes the status bar translucent.
     */
    @Override
    public void onCurrent() {
        super.onCurrent();
        LoginManager.getInstance().makeUserInfo(this);

        super.onCurrent();
        Activity activity = getActivity();
        if (activity != null) {
            // getActivity is null while the fragment is detached, so the status bar is only
            // changed when attached.
            SystemBarHelper.translucentStatusBar(activity, true);
        }
    }

    /**
     * 更新用户信息UI
     */
    private void updateUI() {
        // 加载用户头像
        String account = DemoCache.getAccount();
        // When no IM account is cached, no load happens and the previous avatar stays.
        if (account != null) {
            ivHead.loadBuddyAvatar(account);
        }

    }



    /**
     * A null userInfo leaves the old text in place. An empty name is replaced by a prompt telling
     * the user to finish real-name certification; the address is set either way.
     */
    private void updataInfoView(UserInfo userInfo) {
        if (userInfo != null) {
            tvName.setText(userInfo.getName());
            if (userInfo.getName().equals("")) {
                tvName.setText("您已注册成功，请去实名认证");
            }
            tvAddress.setText(userInfo.getAllAddress());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCurrent runs first so the user-info request is already underway. The list must be
        // filled before setupAdapter, so the adapter starts with all six entries.
        onCurrent();
        registerUserInfoObserver();
        initModuleData();
        setupAdapter();
        // Posting defers the reset to the top until the queued layout work has run, so the scroll
        // view opens at offset 0,0.
        new Handler().post(new Runnable() {
            public void run() {
                scrollview.scrollTo(0, 0);
                scrollview.smoothScrollTo(0, 0);
            }
        });

        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
            }
        });
        //显示下载链接二维码
        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDownUrl(getActivity());
            }
        });
        //我的预约记录
        tvMyAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AppointmentHistoryListActivity.class));
            }
        });

    }

    /**
     * Vertical list of listitem_me rows. convert picks the dividers by entry name: "家庭组" shows
     * divider2, "设置" shows none, and every other row shows divider1. With the order from
     * initModuleData, rows 1 to 3 and row 5 get divider1, row 4 gets divider2, and the last row
     * gets none.
     */
    private void setupAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        CommonAdapter<ModuleData> mAdapter = new CommonAdapter<ModuleData>(getActivity(), R.layout.listitem_me, moduleDataList) {
            @Override
            protected void convert(ViewHolder holder, ModuleData bean, int position) {
                holder.setText(R.id.tv_module_name, bean.getName());
                if (bean.getName().equals("家庭组")) {
                    holder.getView(R.id.view_divider1).setVisibility(View.GONE);
                    holder.getView(R.id.view_divider2).setVisibility(View.VISIBLE);
                } else if (bean.getName().equals("设置")) {
                    holder.getView(R.id.view_divider1).setVisibility(View.GONE);
                    holder.getView(R.id.view_divider2).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.view_divider2).setVisibility(View.GONE);
                    holder.getView(R.id.view_divider1).setVisibility(View.VISIBLE);

                }
            }
        };
        // The click turns the position back into the entry's name, and moduleClick routes by that
        // name.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                moduleClick(moduleDataList.get(position).getName());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The view can still be null here, so save and restore are skipped until it is bound. Hiding
     * records the current offsets. Showing posts the scroll so it runs after layout, returning the
     * user to where they left the tab.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (scrollview != null) {
            if (isVisibleToUser) {
                scrollview.post(new Runnable() {
                    public void run() {
                        scrollview.scrollTo(scrollX_me, scrollY_me);
                    }
                });

            } else {
                scrollX_me = scrollview.getScrollX();
                scrollY_me = scrollview.getScrollY();
            }
        }
    }

    /**
     * recyclerview的item点击事件统一处理
     *
     * @param name
     */
    private void moduleClick(String name) {
        // Matches by substring, checked in list order, and the first match wins; a name that
        // matches nothing does nothing. The three entries that need a profile and a network are
        // gated by UserUtil.isUserInfoAndNetWorkOK, and nothing opens when it returns false.
        // "健康档案" opens no activity here; it hands the request to CommonRequestUtil.
        if (name.contains("常用语")) {
            startActivity(new Intent(getActivity(), CommonLanguageActivity.class));
        } else if (name.contains("签约申请")) {
            if (UserUtil.isUserInfoAndNetWorkOK()) {
                startActivity(new Intent(getActivity(), SignApplyhistoryActivity.class));
            }
        } else if (name.contains("健康档案")) {
            if (UserUtil.isUserInfoAndNetWorkOK()) {
                CommonRequestUtil.makeHealthDocmentRquest(getActivity());
            }
        } else if (name.contains("家庭组")) {
            if (UserUtil.isUserInfoAndNetWorkOK()) {
                startActivity(new Intent(getActivity(), FamilyGroupListActivity.class));
            }
        } else if (name.contains("帮助与反馈")) {
            startActivity(new Intent(getActivity(), SuggestActivity.class));
        } else if (name.contains("设置")) {
            startActivity(new Intent(getActivity(), PersonalSetActivity.class));
        }
    }


    /**
     * 弹出二维码窗口
     *
     * @param url
     */
    private void showDownQRCodePopWindow(String url) {
        // Draws url as a QR code in a popup with a title and scan instructions, centred over the
        // window that tvName belongs to.
        GenerateQRCodeWindow popWindow = new GenerateQRCodeWindow(getActivity(), "扫描分享下载链接", "使用微信、QQ等工具扫描上面的二维码，打开下载页面下载App");
        popWindow.GenerateQRcode(url);
        popWindow.showAtLocation(tvName, Gravity.CENTER, 0, 0);
    }

    /**
     * Checks the network, shows a progress dialog, then sends a GET for the latest version info.
     * The share URL from the reply is shown as a QR code; a failure or an error reply shows a
     * toast instead.
     */
    public void getDownUrl(final Context context) {

        //1.判断网络是否可用
        if (!NetUtils.isNetworkAvailable(context)) {
            // Returns before any dialog or request, so nothing has to be dismissed on this path.
            ToastUtil.showLongToast("网络不可用，请检查网络设置。");
            return;
        } else {
            DialogMaker.showProgressDialog(context, "检查中");
            RequestEntity<String> entity = new RequestEntity<>();
            // Headers come from this entity with authentication turned off.
            entity.setAuthen(false);

            // Kept in the field so onDestroy can cancel it.
            requestCall = OkHttpUtils.get().url(Contants.APIURL.GET_LASTEST_VERSION_FNFO.getUrl())
                    .headers(entity.getHeader())
                    .build();
            requestCall.execute(new JsonCallBack<ResponseEntity<VersionInfo>>() {
                @Override
                public void onError(Call call, Exception e, RequestCall requestCall1) {
                    DialogMaker.dismissProgressDialog();
                    ToastUtil.showLongToast("网络错误，请稍后重试。");
                }

                @Override
                public void onResponse(ResponseEntity<VersionInfo> data, RequestCall requestCall1) {
                    // The dialog is dismissed before the result is checked, so it closes on
                    // success and on error replies alike.
                    DialogMaker.dismissProgressDialog();
                    if (data.isOK()) {
                        VersionInfo versionInfo = data.getRstData();
                        // A missing share address shows a toast instead of a QR code.
                        if (versionInfo.getShare() == null) {
                            ToastUtil.showLongToast("获取分享地址失败");
                        } else {
                            showDownQRCodePopWindow(versionInfo.getShare());
                        }
                    } else {
                        ToastUtil.showLongToast(data.getErrorMsg());
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending share-link request and drops the reference to it.
        if (requestCall != null) {
            requestCall.cancel();
            requestCall = null;
        }
        // Both registrations are removed, so LoginManager and UserInfoHelper stop calling into
        // this fragment.
        LoginManager.getInstance().removeUserInfoCallback(this);
        unregisterUserInfoObserver();
    }

    /**
     * A code of 0 means success: the texts are refreshed, then the confirmed flag is read from
     * UserSession rather than from the passed userInfo. An unconfirmed user gets the star hidden
     * and the certification dialog, at most once per IM id. A confirmed user has their id
     * recorded, so the dialog never appears for that account, and gets the star. Any other code
     * shows errMsg as a toast.
     */
    @Override
    public void resUserInfo(int code, UserInfo userInfo, String errMsg) {
        DialogMaker.dismissProgressDialog();
        if (code == 0) {
            updataInfoView(userInfo);
            if (!UserSession.getInstance().getUserInfo().isConfirmed()) {
                ivStar.setVisibility(View.GONE);
                // On failure the stored id is cleared, so the next successful callback tries to
                // show the dialog again.
                try {
                    showCertficationDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    certificationDialogImId = "";
                }
            } else {
                certificationDialogImId = UserSession.getInstance().getUserInfo().getImID();
                ivStar.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtil.showLongToast(errMsg);
        }
    }

    /**
     * Shows the dialog only when the current session IM id differs from the stored one. The id is
     * recorded only after showAtLocation returns, so a throw leaves it unchanged.
     */
    private void showCertficationDialog() {
        if (!certificationDialogImId.equals(UserSession.getInstance().getUserInfo().getImID())) {
            CertficationDialog dialog = new CertficationDialog(getActivity());
            dialog.showAtLocation(tvName, Gravity.CENTER, 0, 0);
            certificationDialogImId = UserSession.getInstance().getUserInfo().getImID();
        }
    }

    /**
     * 监听UserInfo变化
     */
    private void registerUserInfoObserver() {
        // Creating the observer only once keeps the registered instance identical to the one
        // unregisterUserInfoObserver removes.
        if (userInfoObserver == null) {
            userInfoObserver = new UserInfoObservable.UserInfoObserver() {
                @Override
                public void onUserInfoChanged(List<String> accounts) {
                    // Reloads the avatar on any change, whichever accounts were reported.
                    updateUI();
                }
            };
        }
        UserInfoHelper.registerObserver(userInfoObserver);
    }

    private void unregisterUserInfoObserver() {
        if (userInfoObserver != null) {
            UserInfoHelper.unregisterObserver(userInfoObserver);
        }
    }

    /**
     * 初始化功能模块数据
     */
    private void initModuleData() {
        // Clearing first means a repeated call leaves six entries, not twelve. The names must
        // match the strings that convert and moduleClick test, because both dispatch on this text.
        moduleDataList.clear();
        ModuleData bean = new ModuleData();
        bean.setName("常用语");
        bean.setImageResourceId(R.drawable.me_chat_template_new);
        moduleDataList.add(bean);

        bean = new ModuleData();
        bean.setName("签约申请");
        bean.setImageResourceId(R.drawable.me_signing_application_new);
        moduleDataList.add(bean);

        bean = new ModuleData();
        bean.setName("健康档案");
        bean.setImageResourceId(R.drawable.me_health_record);
        moduleDataList.add(bean);

        bean = new ModuleData();
        bean.setName("家庭组");
        bean.setImageResourceId(R.drawable.me_group_new);
        moduleDataList.add(bean);

        bean = new ModuleData();
        bean.setName("帮助与反馈");
        bean.setImageResourceId(R.drawable.me_help_new);
        moduleDataList.add(bean);

        bean = new ModuleData();
        bean.setName("设置");
        bean.setImageResourceId(R.drawable.me_setting_new);
        moduleDataList.add(bean);

    }

}
