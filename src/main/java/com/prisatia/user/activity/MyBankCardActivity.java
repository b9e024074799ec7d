/*
 * Lists the user's bound bank cards and lets them add one. loadCards fetches the list through
 * GetBindBankList and shows each card as its bank name plus the last four digits. The add button
 * opens AddBankCardActivity for a result, and any return from it triggers a reload.
 */
package com.prisatia.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prisatia.user.R;
import com.prisatia.user.base.BaseActivity;
import com.prisatia.user.model.GetBankListBean;
import com.prisatia.user.net.api.GetBindBankList;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.UserUtil;
import com.prisatia.user.view.TitleBar;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的银行卡：已绑定的卡，可再绑定一张
 */
public class MyBankCardActivity extends BaseActivity implements View.OnClickListener {
    private ListView lv_list;
    private View bt_add;

    @Override
    protected int setContentView() {
        return R.layout.activity_list;
    }

    @Override
    protected void findViews() {
        ((TitleBar) findViewById(R.id.tb_title)).setTitle("我的银行卡");
        lv_list = (ListView) findViewById(R.id.lv_list);
        lv_list.setEmptyView(findViewById(R.id.tv_empty));
        bt_add = findViewById(R.id.bt_add);
        // The list layout is shared with other screens; this screen turns its add button visible.
        bt_add.setVisibility(View.VISIBLE);
        // The first load starts as soon as the views are found, so the cards show without any tap.
        loadCards();
    }

    @Override
    protected void setListensers() {
        // Uses the bt_add found in findViews, so it has to run after findViews.
        bt_add.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        startActivityForResult(new Intent(mContext, AddBankCardActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on every result, whatever the request or result code, so a cancelled add also
        // refreshes the list.
        loadCards();
    }

    private void loadCards() {
        try {
            JSONObject json = new JSONObject().put("customer_id", UserUtil.getId(mContext));
            new GetBindBankList(mContext).getBindBankList(json, null, true, new BaseNetCallBack<GetBankListBean>() {
                @Override
                public void onSuccess(GetBankListBean paramT) {
                    List<String> rows = new ArrayList<>();
                    for (GetBankListBean.BankBean card : paramT.getData()) {
                        String num = card.getCard_num();
                        // A card number "1234567890123456" is shown as the bank name followed by
                        // "尾号3456".
                        rows.add(card.getBank_name() + " 尾号" + num.substring(num.length() - 4));
                    }
                    lv_list.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, rows));
                }

                @Override
                public void onFailure(String url, int errorType, int errorCode) {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
