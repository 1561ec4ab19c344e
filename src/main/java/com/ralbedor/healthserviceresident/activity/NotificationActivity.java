/*
 * Shows stored system notifications as a swipe-refreshable list and opens a screen that matches
 * each message type on tap. getNotification reads pages from MyNotificationManager.
 * makeBaseMessages converts each stored row's JSON content into a NotificationMessage and marks
 * unread rows read, and the page is then prepended to msgList, the list the adapter renders. The
 * field index is the offset of the next page query, so loads, live arrivals and deletions all
 * adjust it to match the rows shown. Live notifications arrive through an observer registered only
 * between onResume and onPause. Deletions made elsewhere arrive through the change listener added
 * in onCreate and removed in onDestroy.
 */
package com.ralbedor.healthserviceresident.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cq.mandala.healthserviceresident.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbedor.healthserviceresident.activity.familygroup.FamilyGroupInviteConfirmActivity;
import com.ralbedor.healthserviceresident.activity.internet_of_things_data.HealthDataManageActivity;
import com.ralbedor.healthserviceresident.activity.visit.VisitEvaluateActivity;
import com.ralbedor.healthserviceresident.adapter.notification.NotificationAdapter;
import com.ralbedor.healthserviceresident.notification.MyNotificationChangeListener;
import com.ralbedor.healthserviceresident.notification.MyNotificationManager;
import com.ralbedor.healthserviceresident.po.MyNotification;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.MultiItemTypeAdapter;
import com.ralbedor.healthserviceresident.utils.CommonRequestUtil;
import com.ralbedor.healthserviceresident.utils.ToastUtil;
import com.ralbedor.healthserviceresident.vo.CustMessageType;
import com.ralbedor.healthserviceresident.vo.ElectronicsBean;
import com.ralbedor.healthserviceresident.vo.NotificationMessage;
import com.ralbedor.healthserviceresident.widget.popwindow.ItemChooseWindow;
import com.netease.nimlib.sdk.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 系统通知界面
 */
public class NotificationActivity extends BaseCompatActivity implements SwipeRefreshLayout.OnRefreshListener, MyNotificationChangeListener {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private SwipeRefreshLayout refreshLayout = null;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView mRecyclerView;
    /**
     * Position of the first visible row, refreshed on every scroll by onScrolled.
     */
    private int firstVisibleItem;
    private NotificationAdapter notificationAdapter;
    /**
     * Backing list shared with the adapter; every add or remove here must be followed by a notify
     * on notificationAdapter.
     */
    private List<NotificationMessage<Map<String,Object>>> msgList = new ArrayList<>();
    private Gson gson = new Gson();
    /**
     * Count of stored rows already loaded, passed as the offset of the next page query. It grows
     * with loads and live arrivals and shrinks with deletions.
     */
    private int index = 0;
    /**
     * Number of rows requested per page query.
     */
    private final int LIMIT = 20;
    @BindView(R.id.empty_view_linear)
    LinearLayout emptyViewLinear;
    @BindView(R.id.empty_view)
    TextView emptyView;

    /**
     * Android's system notification service, used only to cancel the status-bar notification with
     * id 101.
     */
    private android.app.NotificationManager notificationManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        setToolBar(R.id.toolbar, true);
        toolbarTitle.setText(R.string.notification);
        notificationManager = (android.app.NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Registers for onDelete callbacks; the matching removal happens in onDestroy.
        MyNotificationManager.getInstance().addChangeListener(this);
        initRecyclerView();
        // The first page loads at offset 0 only after initRecyclerView, because getNotification
        // scrolls the list and toggles the refresh layout.
        getNotification(index,LIMIT);
    }

    private void initRecyclerView() {
        refreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swipe_refresh_widget);
        refreshLayout.setOnRefreshListener(this);
        mRecyclerView = (RecyclerView) this.findViewById(R.id.recyclerview);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is given msgList itself, so later changes to msgList only need a notify to
        // appear.
        notificationAdapter = new NotificationAdapter(this, msgList);
        notificationAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Each branch reads values from the message's params map and returns silently
                    // when one is missing or has the wrong type.
                    NotificationMessage<Map<String, Object>> msgBean = msgList.get(position);

                    if (CustMessageType.NOTIFY_SYS_FV_INFO.equals(msgBean.getType())) {

                        Object value = getParamsFromKey("FvId",msgBean);
                        if(value == null || !(value instanceof String)){
                            return;
                        }
                        String fvId = "" + value;
                        if (!TextUtils.isEmpty(fvId)) {
                            Intent intent = new Intent(NotificationActivity.this,VisitEvaluateActivity.class);
                            intent.putExtra("extra_key_id",fvId);
                            intent.putExtra("extra_key_my_notification_id",msgBean.getNotification().getId());
                            startActivity(intent);
                        }
                    } else if (CustMessageType.NOTIFY_SYS_IN_FAMILY.equals(msgBean.getType())) {
                        Object value1 = getParamsFromKey("FI_ID",msgBean);
                        Object value2 = getParamsFromKey("Name",msgBean);
                        Object value3 = getParamsFromKey("F_Name",msgBean);
                        // The id must be a Double and both names must be Strings; any mismatch
                        // ends the click with no feedback.
                        if(value1 == null || !(value1 instanceof Double)
                                || value2 == null || !(value2 instanceof String)
                                || value3 == null || !(value3 instanceof String)){
                            return;
                        }
                        // Gson turns every JSON number inside a Map<String,Object> into a Double,
                        // so the value is cast through long to drop the fraction. For example,
                        // 42.0 becomes "42".
                        String fid = "" + (long) (double) (Double) value1;
                        String name = "" + value2;
                        String fname = "" + value3;
                        if (!TextUtils.isEmpty(fid)) {
                            Intent intent = new Intent(NotificationActivity.this,
                                    FamilyGroupInviteConfirmActivity.class);
                            intent.putExtra(FamilyGroupInviteConfirmActivity.F_ID, fid);
                            intent.putExtra(FamilyGroupInviteConfirmActivity.U_NAME, name);
                            intent.putExtra(FamilyGroupInviteConfirmActivity.F_Name, fname);
                            intent.putExtra("extra_key_my_notification_id",
                                    msgBean.getNotification().getId());
                            startActivity(intent);
                        }
                    }else if(CustMessageType.NOTIFY_SYS_BP_ABNORMAL.equals(msgBean.getType())){
                        // The four abnormal types map to index arguments 0, 1, 2 and 3 of
                        // HealthDataManageActivity.startActivity. The two no-update types only
                        // write a log line.
                        HealthDataManageActivity.startActivity(NotificationActivity.this, 0);
                    }else if(CustMessageType.NOTIFY_SYS_BS_ABNORMAL.equals(msgBean.getType())){
                        HealthDataManageActivity.startActivity(NotificationActivity.this, 1);
                    }else if(CustMessageType.NOTIFY_SYS_BP_NO_UPDATE.equals(msgBean.getType())){
                        Log.i("NOTIFY_SYS_BP_NO_UPDATE", "血压未上传");
                    }else if(CustMessageType.NOTIFY_SYS_BS_NO_UPDATE.equals(msgBean.getType())){
                        Log.i("NOTIFY_SYS_BP_NO_UPDATE", "血糖未上传");
                    }else if(CustMessageType.NOTIFY_SYS_TEMP_ABNORMAL.equals(msgBean.getType())){
                        HealthDataManageActivity.startActivity(NotificationActivity.this, 2);
                    }else if(CustMessageType.NOTIFY_SYS_HEART_ABNORMAL.equals(msgBean.getType())){
                        HealthDataManageActivity.startActivity(NotificationActivity.this, 3);
                    }else if(CustMessageType.NOTIFY_SYS_TRANSFER_TREATMENT.equals(msgBean.getType())){//跳转电子转诊通知
                        if(msgBean.getParams() != null){
                            // The params map is written back to JSON and read again as an
                            // ElectronicsBean. A parse or start failure is printed and the tap
                            // does nothing.
                            Gson gson = new Gson();
                            String jsonData = gson.toJson(msgBean.getParams());
                            try {
                                ElectronicsBean data = gson.fromJson(jsonData, new TypeToken<ElectronicsBean>() {}.getType());

                                ElectronicReferralFormActivity.startActivity(NotificationActivity.this,1000,data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }else if(CustMessageType.NOTIFY_SYS_TRANSFER_CHECK.equals(msgBean.getType())){//跳转转诊审核结果通知
                        if(msgBean.getParams() != null){
                            Gson gson = new Gson();
                            String jsonData = gson.toJson(msgBean.getParams());
                            try {
                                ElectronicsBean data = gson.fromJson(jsonData, new TypeToken<ElectronicsBean>() {}.getType());
                                // Same conversion as the branch above, but the form is started
                                // with 1001 instead of 1000.
                                ElectronicReferralFormActivity.startActivity(NotificationActivity.this,1001,data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }else if(CustMessageType.NOTIFY_SYS_HEALTH_EVALUATION.equals(msgBean.getType())){//服务包评估结果通知
                        Object standname = getParamsFromKey("standname",msgBean);
                        Object code = getParamsFromKey("code",msgBean);
                        Object uid = getParamsFromKey("uid",msgBean);
                        // uid must also be a String, even though only standname and code are
                        // passed on.
                        if(standname == null || !(standname instanceof String)
                                || code == null || !(code instanceof String)
                                || uid == null || !(uid instanceof String)){
                            return;
                        }
                        CommonRequestUtil.makeHealthAssessmentRquest(NotificationActivity.this,standname+"",code+"");
                    }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A long press opens a popup that offers to delete this row.
                ShowItemChooseDialog(position,msgList.get(position));
                return true;
            }
        });
        mRecyclerView.setAdapter(notificationAdapter);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Last vertical scroll delta, written by onScrolled.
            private int detaY =0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && firstVisibleItem == 0) {
                    if(detaY > 0 ){
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                detaY = dy;
                System.out.println("detaY="+detaY);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            }
        });
    }

    /**
     * Returns null when the message or its params map is absent, and also when the key is missing.
     */
    private Object getParamsFromKey(String key,NotificationMessage<Map<String, Object>> msgBean) {
        if(msgBean == null || msgBean.getParams() == null){
            return null;
        }
        return msgBean.getParams().get(key);
    }

    /**
     * The popup's second action closes it, restores the window alpha to 1 and deletes the row at
     * the captured position.
     */
    private void ShowItemChooseDialog(final int position, final NotificationMessage<Map<String,Object>> msgBean) {
        final ItemChooseWindow popWindow = new ItemChooseWindow(this);
        popWindow.setSecondClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popWindow.dismiss();
                popWindow.backgroundAlpha(1f);
                deleteMessage(position,msgBean);
            }
        });

        // 设置layout在PopupWindow中显示的位置
        popWindow.showAtLocation(NotificationActivity.this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * The check happens before deleting, because afterwards the row can no longer be compared. If
     * the message is the bottom row and matches the latest stored notification, a
     * last-notification event carrying null is published after removal.
     */
    private void deleteMessage(int position,NotificationMessage<Map<String, Object>> msgBean) {
        boolean updateLast = false;
        NotificationMessage<Map<String, Object>> lastMsg = msgList.get(msgList.size()-1);
        if(lastMsg == msgBean){
            MyNotification myNotification = MyNotificationManager.getInstance().queryLastestNotification();
            if(myNotification != null && myNotification.getId() != null
                    && myNotification.getId().equals(msgBean.getNotification().getId())){
                updateLast = true;
            }
        }
        // Only rows backed by a stored notification are deleted. index shrinks by one because the
        // stored rows before the offset lost one.
        if(msgBean.getNotification() != null){
            MyNotificationManager.getInstance().delete(msgBean.getNotification());
            msgList.remove(msgBean);
            notificationAdapter.notifyDataSetChanged();
            index--;
        }
        if(updateLast){
            MyNotificationManager.getInstance().publishLastSysNotificationEvent(null);
        }
    }

    private void getNotification(int offset,int limit){
        // Collects ids of rows that makeBaseMessages marked read, so they can be written back in
        // one batch after the page is shown.
        List<Long> updateIds = new ArrayList<>();
        List<MyNotification> notifications = MyNotificationManager.getInstance().queryNotifications(offset,limit);
        List<NotificationMessage<Map<String, Object>>> messageList = makeBaseMessages(notifications,updateIds);
        if(messageList != null){
            // Inserted at position 0, so each further page appears above the rows already shown.
            msgList.addAll(0,messageList);
            // Only the first load jumps to the last item; later pages keep the current scroll
            // position.
            if(index == 0){
                mRecyclerView.scrollToPosition(notificationAdapter.getItemCount()-1);
            }
        }else if(msgList.size() != 0){
            ToastUtil.showToast("没有更多通知了", Toast.LENGTH_SHORT);
        }
        setEmptyLayoutOrNot();
        if(notifications != null){
            // Advances by the number of stored rows read that are still stored, including rows
            // that failed to parse but not those deleted as malformed.
            index += notifications.size();
        }
        if(!updateIds.isEmpty()){
            MyNotificationManager.getInstance().updataSysReadProperty(updateIds);
        }
        // Stops the pull-to-refresh spinner that onRefresh started; the first load calls this too.
        refreshLayout.setRefreshing(false);
    }

    /**
     * Walks the page backwards, so the result is in the reverse of the query's order. Returns
     * null, not an empty list, when nothing was read. Every row is marked read, even one that
     * fails to parse. Rows missing type or text are deleted from storage and from the page. Rows
     * whose JSON throws are skipped but kept.
     */
    private List<NotificationMessage<Map<String, Object>>> makeBaseMessages(List<MyNotification> notifications,List<Long> updateIds) {
        List<NotificationMessage<Map<String, Object>>> messageList = null;
        if(notifications != null && !notifications.isEmpty()){
            messageList = new ArrayList<>();
            NotificationMessage<Map<String, Object>> msg ;
            MyNotification myNotif;
            // This loop variable shadows the field index. Removing at it is harmless because the
            // walk goes downward, so unvisited positions stay put: with three rows, removing
            // position 2 leaves rows 0 and 1 where they were.
            for (int index = notifications.size() - 1 ; index >= 0; index--) {
                myNotif = notifications.get(index);
                if(!myNotif.getRead() ){//更新未读
                    myNotif.setRead(true);
                    updateIds.add(myNotif.getId());
                }

                try {
                    msg = gson.fromJson(myNotif.getContent(), new TypeToken<NotificationMessage<Map<String, Object>>>() {}.getType());

                    if(msg.getType() == null || msg.getText() == null){//数据异常
                        MyNotificationManager.getInstance().delete(myNotif);
                        notifications.remove(index);
                    }else{
                        msg.setNotification(myNotif);
                        messageList.add(msg);
                    }
                } catch (Exception e) {//数据异常

                }
            }
        }
        return messageList;

    }

    /**
     * Returns null when the notification is null or when its content fails to parse into a
     * message.
     */
    private NotificationMessage<Map<String, Object>> makeBaseMessage(MyNotification notification) {
        NotificationMessage<Map<String, Object>> message = null;
        if(notification != null){
            try {
                message = gson.fromJson(notification.getContent(), new TypeToken<NotificationMessage<Map<String, Object>>>() {}.getType());
                message.setNotification(notification);
            } catch (Exception e) {
            }
        }
        return message;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the status-bar notification with id 101 each time the screen comes to the front.
        notificationManager.cancel(101);
        // Live updates are received only while the screen is in front; onPause unregisters the
        // observer.
        registerCustomNotificationObserver(true);

    }

    @Override
    protected void onPause() {
        super.onPause();
        registerCustomNotificationObserver(false);
    }

    private void registerCustomNotificationObserver(boolean register) {
        MyNotificationManager.getInstance().registerMyNotificationObserver(customNotificationObserver,register);
    }

    private Observer<MyNotification> customNotificationObserver = new Observer<MyNotification>() {
        @Override
        public void onEvent(MyNotification myNotification) {
            // Only notifications whose tag is 0 are handled; all others are ignored.
            if(myNotification.getTag() == 0){
                NotificationMessage<Map<String, Object>> message = makeBaseMessage(myNotification);
                if(message != null){
                    // A live arrival goes to the bottom of the list. index grows by one so that
                    // the next page query skips this row.
                    msgList.add(message);
                    notificationAdapter.notifyDataSetChanged();
                    index++;
                    // Unlike paging, the read flag is stored at once for this single row, and an
                    // unread-count event is published.
                    if(!myNotification.getRead()){//更新未读
                        myNotification.setRead(true);
                        MyNotificationManager.getInstance().update(myNotification);
                        MyNotificationManager.getInstance().publishSysUnreadEvent();
                    }
                }
                setEmptyLayoutOrNot();
                notificationManager.cancel(101);
            }
        }
    };

    @Override
    public void onRefresh() {//下拉刷新
        // Queries the next page from the current index instead of reloading the list.
        refreshLayout.setRefreshing(true);
        getNotification(index,LIMIT);
    }

    @Override
    public void onDelete(Long id) {
        if (msgList.isEmpty())
            return;
        // Removes the first shown message whose stored id equals id. The break right after the
        // removal ends the for-each before its iterator would see the changed list.
        for (NotificationMessage<Map<String, Object>> message:msgList){
            if(message.getNotification().getId().equals(id)){
                msgList.remove(message);
                notificationAdapter.notifyDataSetChanged();
                // The row is gone from storage too, so the offset shrinks with it.
                index--;
                if(msgList.size() == 0){
                    setEmptyLayoutOrNot();
                }
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addChangeListener call in onCreate.
        MyNotificationManager.getInstance().removeChangeListener(this);
    }

    /**
     * Hides the list and shows the empty view with its text when msgList has no rows; otherwise
     * shows the list and refreshes the adapter.
     */
    private void setEmptyLayoutOrNot(){
        if(msgList.size() == 0){
            refreshLayout.setVisibility(View.GONE);
            emptyViewLinear.setVisibility(View.VISIBLE);
            emptyView.setText(R.string.empty__notification);
        }else{
            refreshLayout.setVisibility(View.VISIBLE);
            emptyViewLinear.setVisibility(View.GONE);
            notificationAdapter.notifyDataSetChanged();
        }

    }
}
