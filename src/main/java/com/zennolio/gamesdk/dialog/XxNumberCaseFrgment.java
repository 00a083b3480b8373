/*
 * Lists the gift codes the current user holds and shows a code in a dialog when its entry is
 * tapped. Each time the view is built it registers for EventBus events, fills the adapter and
 * requests the codes from the server. The reply keeps only entries whose getHad is 1. Each
 * GiftDatas event posted on the bus triggers a new request, and onDestroy unregisters the
 * fragment.
 */
package com.zennolio.gamesdk.dialog;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.zennolio.game.sdk.XXSDK;
import com.zennolio.gamesdk.adapter.CommonAdapter;
import com.zennolio.gamesdk.adapter.ViewHolder;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.GiftDatas;
import com.zennolio.gamesdk.net.model.GiftFragmentJBean;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.statistics.util.Util;
import com.zennolio.gamesdk.utils.XxUtils;
import de.greenrobot.event.EventBus;

public class XxNumberCaseFrgment extends Fragment {

    /**
     * Set to the host activity in onAttach; initData casts it back to Activity, so requests need
     * the fragment attached.
     */
    private Context mContext;
    private View mConvertView;
    private ListView xinxin_lv_number_case;
    protected CommonAdapter<GiftDatas> commonAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Registers on every view creation; the only unregister is in onDestroy.
        EventBus.getDefault().register(this);
        if (mConvertView == null) {
            mConvertView = inflater.inflate(XxUtils.addRInfo("layout","xinxin_fragment_number_case"), null);
        }
        // The cached view may still sit in the old container, and a view can have only one parent.
        ViewGroup parent = (ViewGroup) mConvertView.getParent();
        if (parent != null) {
            parent.removeView(mConvertView);
        }
        initView();

        return mConvertView;
    }

    private void initView() {
        xinxin_lv_number_case = mConvertView.findViewById(XxUtils.addRInfo("id","xinxin_lv_number_case"));
        commonAdapter = new CommonAdapter<GiftDatas>(mContext, XxUtils.addRInfo("layout","xinxin_item_number_case")) {
            @Override
            public void convert(ViewHolder holder, GiftDatas datas, int position, View convertView) {
                holder.setText(XxUtils.addRInfo("id","xinxin_tv_gift_name"), datas.getName());
                holder.setText(XxUtils.addRInfo("id","xinxin_tv_end_time"), datas.getE_date());
                holder.setText(XxUtils.addRInfo("id","xinxin_tv_gift_content"), datas.getContent());
                holder.setText(XxUtils.addRInfo("id","xinxin_tv_gift_code"), datas.getCode());
            }
        };
        xinxin_lv_number_case.setAdapter(commonAdapter);

        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the tapped entry from the adapter and passes its code to the dialog.
                final GiftDatas datas = (GiftDatas) parent.getAdapter().getItem(position);
                //点击弹出礼包码
                XxGetGiftCodeDialog dialog = new XxGetGiftCodeDialog();
                dialog.setCode(datas.getCode());
                dialog.show(getFragmentManager(), "XxGetGiftCodeDialog");
            }
        };

        xinxin_lv_number_case.setOnItemClickListener(itemClickListener);
        initData();
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread for each posted event of
     * the parameter type; the event's content is ignored and the list is fetched again.
     */
    public void onEventMainThread(GiftDatas gift) {
        initData();
    }

    private void initData() {
        // Posts action gamecode with the user name, session token, device parameters and user id,
        // passing false to isShowprogressDia with the host activity.
        XxHttpUtils.getInstance()
                .postBASE_URL()
                .addDo("gamecode")
                .addParams("uname", XxBaseInfo.gSessionObj.getUname())
                .isShowprogressDia(false, (Activity) mContext)
                .addParams("phpsessid", XXSDK.getInstance().getUser().getToken())
                .addParams("device_id", Util.getDeviceParams(getActivity().getBaseContext()))
                .addParams("userid", XxBaseInfo.gSessionObj.getUid())
                .build()
                .execute(new Callback<GiftFragmentJBean>(GiftFragmentJBean.class) {
                    @Override
                    protected void onError(int code, String error) {
                        Log.e("xinxin", "gamecode onError： " + error);
                        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onNext(GiftFragmentJBean objs) {
                        // Walks backwards so removing an item does not shift the items still to
                        // check; for getHad values [1, 0, 1], index 2 stays, index 1 is removed
                        // and index 0 stays, leaving two entries.
                        for (int i = objs.getData().size() - 1; i >= 0; i--) {
                            if (objs.getData().get(i).getHad() != 1)
                                objs.getData().remove(i);
                        }
                        commonAdapter.setDatas(objs.getData());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView, so no events are delivered after the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
