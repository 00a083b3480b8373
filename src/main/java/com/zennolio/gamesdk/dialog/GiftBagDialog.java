/*
 * Shows a two-pane gift dialog, switched by a radio group: a list of unclaimed gifts and a child
 * fragment holding the user's codes. initView wires the list adapter, adds the child fragment and
 * then calls initData, which fetches the "gamecode" list and drops claimed entries before handing
 * it to the adapter. A row's button calls getCode, which posts "getcode" for that gift's id. It
 * broadcasts the returned gift on EventBus, shows its code in XxGetGiftCodeDialog and reloads the
 * list.
 */
package com.zennolio.gamesdk.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.zennolio.gamesdk.adapter.CommonAdapter;
import com.zennolio.gamesdk.adapter.ViewHolder;
import com.zennolio.gamesdk.net.http.CallBackAdapter;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.GiftDatas;
import com.zennolio.gamesdk.net.model.GiftFragmentJBean;
import com.zennolio.gamesdk.utils.XxUtils;

import de.greenrobot.event.EventBus;

/**
 * 礼包：未领取的礼包列表，领取后显示礼包码；“我的礼包码”页为XxNumberCaseFrgment
 */
public class GiftBagDialog extends BaseDialogFragment implements RadioGroup.OnCheckedChangeListener {

    private ListView mGiftList;
    private View mNumberCase;
    private CommonAdapter<GiftDatas> mAdapter;

    @Override
    public String getLayoutId() {
        return "xinxin_dialog_gift_bag";
    }

    @Override
    public void initView(View v) {
        ((RadioGroup) findView(v, "xinxin_rg_gift")).setOnCheckedChangeListener(this);
        mGiftList = findView(v, "xinxin_lv_gift");
        mNumberCase = findView(v, "xinxin_fl_number_case");
        // The click listener is set on every convert call, so a reused row view always claims the
        // gift currently bound to it, not the one it showed before.
        mAdapter = new CommonAdapter<GiftDatas>(mContext, XxUtils.addRInfo("layout", "xinxin_item_gift")) {
            @Override
            public void convert(ViewHolder holder, final GiftDatas datas, int position, View convertView) {
                holder.setText(XxUtils.addRInfo("id", "xinxin_tv_gift_name"), datas.getName());
                holder.setText(XxUtils.addRInfo("id", "xinxin_tv_gift_content"), datas.getContent());
                holder.getView(XxUtils.addRInfo("id", "xinxin_btn_get_gift")).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getCode(datas);
                    }
                });
            }
        };
        mGiftList.setAdapter(mAdapter);
        // Both panes exist at the same time; onCheckedChanged only toggles visibility, so the code
        // fragment is not recreated when the user switches tabs.
        getChildFragmentManager().beginTransaction()
                .add(XxUtils.addRInfo("id", "xinxin_fl_number_case"), new XxNumberCaseFrgment())
                .commit();
        initData();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than the gift button, such as the group's other button, shows the
        // code pane and hides the list.
        boolean gift = checkedId == XxUtils.addRInfo("id", "xinxin_rb_gift");
        mGiftList.setVisibility(gift ? View.VISIBLE : View.GONE);
        mNumberCase.setVisibility(gift ? View.GONE : View.VISIBLE);
    }

    private void initData() {
        XxHttpUtils.getInstance().postBASE_URL()
                .addDo("gamecode")
                .build()
                .execute(new CallBackAdapter<GiftFragmentJBean>(GiftFragmentJBean.class) {
                    @Override
                    protected void onNext(GiftFragmentJBean objs) {
                        // The loop runs backwards so a removal does not shift entries still to be
                        // visited. With had values [1, 1, 0], a forward loop would remove index 0,
                        // move on to index 1 and skip the second claimed gift.
                        for (int i = objs.getData().size() - 1; i >= 0; i--) {
                            if (objs.getData().get(i).getHad() == 1)
                                objs.getData().remove(i);
                        }
                        mAdapter.setDatas(objs.getData());
                    }
                });
    }

    private void getCode(GiftDatas gift) {
        XxHttpUtils.getInstance().postBASE_URL()
                .addDo("getcode")
                .addParams("gift_id", gift.getId())
                .build()
                .execute(new CallBackAdapter<GiftFragmentJBean>(GiftFragmentJBean.class) {
                    @Override
                    protected void onNext(GiftFragmentJBean objs) {
                        // Only the first returned entry is used as the claimed gift; an empty data
                        // list would make get(0) throw.
                        GiftDatas got = objs.getData().get(0);
                        // Posted on the default EventBus so any subscriber to GiftDatas events
                        // receives the claimed gift, including its code.
                        EventBus.getDefault().post(got);
                        XxGetGiftCodeDialog dialog = new XxGetGiftCodeDialog();
                        dialog.setCode(got.getCode());
                        dialog.show(getFragmentManager(), "XxGetGiftCodeDialog");
                        // Reloads from the server so the filter in initData runs again on the
                        // updated had flags.
                        initData();
                    }
                });
    }
}
