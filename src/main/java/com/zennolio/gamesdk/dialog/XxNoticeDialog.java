/*
 * Shows the player's notices in a dialog with two tabbed child fragments: a web view showing the
 * newest notice and a list of all notices. onCreate adds both fragments to one container and
 * requests the notice list from the server; the reply loads the first notice's URL into the web
 * view and fills the list adapter. Those two views are stored in fields of the dialog, and the
 * child fragments assign them while building their views. The radio group switches between the
 * fragments by hiding one and showing the other. Tapping a list entry opens it in a web activity,
 * reports it as read, then fetches the list again.
 */
package com.zennolio.gamesdk.dialog;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.zennolio.gamesdk.activity.XxCommonWebActivity;
import com.zennolio.gamesdk.adapter.CommonAdapter;
import com.zennolio.gamesdk.adapter.ViewHolder;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.BaseData;
import com.zennolio.gamesdk.net.model.NoticeBean;
import com.zennolio.gamesdk.net.net.NetworkCheck;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.utils.XxUtils;
import com.zennolio.mobile.eventbus.RedPointShowEvent;
import de.greenrobot.event.EventBus;

/**
 * @类 说 明：消息dialog
 */
public class XxNoticeDialog extends BaseDialogFragment implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    /**
     * Assigned by NewMessageFragment.initView and read by the get_gg reply, which loads the first
     * notice into it.
     */
    private WebView xinxin_wv_notice;
    private RadioGroup xinxin_rg_notice;
    private RadioButton xinxin_rb_new_notice;
    private RadioButton xinxin_rb_select_history;
    /**
     * Only assigned in onCheckedChanged, to the fragment that was just shown.
     */
    private Fragment currentFragment;
    private NoticeListFragment noticeListFragment;
    private NewMessageFragment newMessageFragment;
    /**
     * Created by NoticeListFragment.initView and replaced each time that fragment builds its view;
     * it stays null until then, which is why onResume checks it.
     */
    private CommonAdapter commonAdapter;

    private ImageView xinxin_iv_close_dia;

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_notice";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // 两个子Fragment是内部类，系统无法重建：丢弃其保存的状态，重新添加
            savedInstanceState.remove("android:fragments");
        }
        super.onCreate(savedInstanceState);
        // It passes null, so the else branch runs on every creation: both fragments are built new
        // and added, even after a restore.
        initFragment(null);
    }

    /**
     * Both fragments go into the same container, so only hiding and showing in onCheckedChanged
     * decides which is visible. Given a bundle, it looks them up by the tags used in add instead
     * of creating them.
     */
    private void initFragment(Bundle savedInstanceState) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (savedInstanceState != null) {
            noticeListFragment = (NoticeListFragment) getChildFragmentManager().findFragmentByTag("noticeListFragment");
            newMessageFragment = (NewMessageFragment) getChildFragmentManager().findFragmentByTag("newMessageFragment");
        } else {
            newMessageFragment = new NewMessageFragment();
            noticeListFragment = new NoticeListFragment();
            transaction.add(XxUtils.addRInfo("id", "xinxin_fl_notice"), newMessageFragment, "newMessageFragment");
            transaction.add(XxUtils.addRInfo("id", "xinxin_fl_notice"), noticeListFragment, "noticeListFragment");
        }
        transaction.commit();
        // The request runs after the commit; its reply writes to the web view and adapter that the
        // child fragments assign in their view setup.
        initData();
    }

    /**
     * Posts action get_gg with type 1 and the session user name. It is also called when the list
     * fragment builds its view and after each successful read report, so the list is fetched again
     * each time.
     */
    private void initData() {
        XxHttpUtils.getInstance()
                .postBASE_URL()
                .addDo("get_gg")
                .addParams("type", "1")
                .addParams("uname", XxBaseInfo.gSessionObj.getUname())
                .build()
                .execute(new Callback<NoticeBean>(NoticeBean.class) {
                    @Override
                    protected void onError(int code, String error) {
                        Log.e("xinxin", "get_gg onError： " + error);
                        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onNext(NoticeBean objs) {
                        // An empty list leaves the web view unloaded but still hands the empty
                        // list to the adapter; with three notices, the URL of the one at index 0
                        // is shown.
                        if (objs.getData().size() > 0) {
                            xinxin_wv_notice.loadUrl(objs.getData().get(0).getURL());
                        }
                        commonAdapter.setDatas(objs.getData());
                    }
                });
    }

    /**
     * Only the two tab button ids are handled; any other id changes nothing.
     * commitAllowingStateLoss lets the switch go through even after the host's state has been
     * saved, instead of throwing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (checkedId == xinxin_rb_new_notice.getId()) {
            transaction.hide(noticeListFragment);
            transaction.show(newMessageFragment);
            transaction.commitAllowingStateLoss();
            currentFragment = newMessageFragment;
        } else if (checkedId == xinxin_rb_select_history.getId()) {
            transaction.hide(newMessageFragment);
            transaction.show(noticeListFragment);
            transaction.commitAllowingStateLoss();
            currentFragment = noticeListFragment;
        }
    }

    @Override
    public void initView(View v) {
        xinxin_rg_notice = v.findViewById(XxUtils.addRInfo("id", "xinxin_rg_notice"));
        xinxin_rb_new_notice = v.findViewById(XxUtils.addRInfo("id", "xinxin_rb_new_notice"));
        xinxin_rb_select_history = v.findViewById(XxUtils.addRInfo("id", "xinxin_rb_select_history"));
        xinxin_rg_notice.setOnCheckedChangeListener(this);
        // The listener is set first so this initial check runs through onCheckedChanged, hiding
        // the list fragment that initFragment added on top of the other.
        xinxin_rb_new_notice.setChecked(true);

        xinxin_iv_close_dia = v.findViewById(XxUtils.addRInfo("id", "xinxin_iv_close_dia"));
        xinxin_iv_close_dia.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compares by identity, so only the close icon found in initView dismisses the dialog.
        if (xinxin_iv_close_dia == v) {
            dismiss();
        }
    }

    /**
     * A non-static inner class, so it can write the dialog's web view field; this is also why the
     * system cannot recreate it on its own.
     */
    private class NewMessageFragment extends Fragment {
        private View mConvertView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // The inflated view is kept across calls so a recreated view keeps its content.
            if (mConvertView == null) {
                mConvertView = inflater.inflate(XxUtils.addRInfo("layout", "xinxin_fragment_notice_newmessage"), null);
            }
            // A view can have only one parent, and the cached view may still belong to the
            // previous container; adding it again without removing it would throw
            // IllegalStateException.
            ViewGroup parent = (ViewGroup) mConvertView.getParent();
            if (parent != null) {
                parent.removeView(mConvertView);
            }
            initView(mConvertView);
            return mConvertView;
        }

        @SuppressLint("SetJavaScriptEnabled")
        private void initView(View view) {
            xinxin_wv_notice = view.findViewById(XxUtils.addRInfo("id", "xinxin_wv_notice"));
            xinxin_wv_notice.getSettings().setJavaScriptEnabled(true);
            xinxin_wv_notice.getSettings().setSupportZoom(true);
            xinxin_wv_notice.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            // Online, pages load by normal HTTP caching; offline, any cached copy is used before
            // the network is tried.
            if (NetworkCheck.isNetworkAvailable(mContext)) {
                xinxin_wv_notice.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                xinxin_wv_notice.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
            xinxin_wv_notice.getSettings().setBuiltInZoomControls(false);
            /* 让webview充满屏幕 */
            xinxin_wv_notice.getSettings().setUseWideViewPort(true);
            // Starts the page at 70 percent zoom, together with the wide viewport set just above.
            xinxin_wv_notice.setInitialScale(70);
        }

    }

    /**
     * Builds the notice list, colours entries by read state and handles taps.
     */
    private class NoticeListFragment extends Fragment {

        /**
         * Compared against each notice's getRead value in convert.
         */
        private final int READ = 1;
        private final int NOREAD = 0;

        private View mConvertView;
        private ListView listView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            if (mConvertView == null) {
                mConvertView = inflater.inflate(XxUtils.addRInfo("layout", "xinxin_fragment_notice_list"), null);
            }
            ViewGroup parent = (ViewGroup) mConvertView.getParent();
            if (parent != null) {
                parent.removeView(mConvertView);
            }
            initView();
            return mConvertView;
        }

        private void initView() {
            listView = mConvertView.findViewById(XxUtils.addRInfo("id", "listView"));
            // Assigning the outer field lets the get_gg reply fill this adapter.
            commonAdapter = new CommonAdapter<NoticeBean.DataBean>(mContext, XxUtils.addRInfo("layout", "xinxin_item_notice")) {
                @Override
                public void convert(ViewHolder holder, NoticeBean.DataBean datas, int position, View convertView) {
                    holder.setText(XxUtils.addRInfo("id", "xinxin_tv_time"), datas.getTdate());
                    holder.setText(XxUtils.addRInfo("id", "xinxin_tv_title"), datas.getTitle());
                    // Unread entries get one text colour and read entries another; a read value
                    // other than 0 or 1 sets no colour.
                    if (datas.getRead() == NOREAD) {
                        Log.i("xinxin", "第" + position + "条消息未读");
                        holder.setTextColor(XxUtils.addRInfo("id", "xinxin_tv_time"), 0xFFFF9A17);
                        holder.setTextColor(XxUtils.addRInfo("id", "xinxin_tv_title"), 0xFFFF9A17);
                    } else if (datas.getRead() == READ) {
                        Log.i("xinxin", "第" + position + "条消息已读");
                        holder.setTextColor(XxUtils.addRInfo("id", "xinxin_tv_time"), 0xFF616161);
                        holder.setTextColor(XxUtils.addRInfo("id", "xinxin_tv_title"), 0xFF616161);
                    }
                }
            };
            listView.setAdapter(commonAdapter);
            // No initData is declared in this class, so this calls the dialog's method and fetches
            // the list again now that the adapter exists.
            initData();

            final AdapterView.OnItemClickListener listlistener = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // Takes the entry from the adapter at the tapped position rather than from the
                    // dialog's data.
                    final NoticeBean.DataBean datas = (NoticeBean.DataBean) parent.getAdapter().getItem(position);
                    // The page opens before the read report is sent, so it opens whether or not
                    // the report succeeds.
                    mContext.startActivity(new Intent(mContext, XxCommonWebActivity.class).putExtra("url", datas.getURL()));
                    XxHttpUtils.getInstance()
                            .postBASE_URL()
                            .addDo("notice_read")
                            .addParams("uname", XxBaseInfo.gSessionObj.getUname())
                            .addParams("notice_id", datas.getNotice_id())
                            .build()
                            .execute(new Callback<BaseData>(BaseData.class) {
                                @Override
                                protected void onError(int code, String error) {
                                    // A failed report is only logged; the list is not refreshed
                                    // and no event is posted.
                                    Log.e("xinxin", "notice_read onError： " + error);
                                }

                                @Override
                                protected void onNext(BaseData objs) {
                                    Log.i("xinxin", "已读消息上报成功 : " + datas.getNotice_id());
                                    // Posts the event to the default EventBus, so any subscriber
                                    // to RedPointShowEvent receives it.
                                    EventBus.getDefault().post(new RedPointShowEvent("0"));
                                    //刷新
                                    initData();
                                    // This redraws the current data at once; the list fetched by
                                    // initData replaces it only when that reply arrives.
                                    if (commonAdapter != null) {
                                        commonAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                }
            };
            listView.setOnItemClickListener(listlistener);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the list on return, for example from the web activity; the adapter is null until
        // the list fragment has built its view.
        if (commonAdapter != null) {
            commonAdapter.notifyDataSetChanged();
        }
    }

}
