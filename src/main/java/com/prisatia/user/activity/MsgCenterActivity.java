/*
 * Shows the current customer's messages in a list and opens the tapped one in a detail screen.
 * findViews binds the RecyclerView and starts the request in initData. When the reply has code
 * "0", the returned list is stored in msgList and wrapped in a MsgAdapter. onItemClick later reads
 * that same msgList by position and passes the tapped entry on as a serializable extra.
 */
package com.prisatia.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prisatia.user.R;
import com.prisatia.user.adapter.MsgAdapter;
import com.prisatia.user.base.BaseActivity;
import com.prisatia.user.model.MsgModel;
import com.prisatia.user.net.api.GetMsgList;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.UserUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgCenterActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener{

    RecyclerView rv_msg;
    TextView tv_pay;


    /**
     * Set only in the success branch of initData. The adapter is built on this same list, so
     * positions reported to onItemClick index into it directly.
     */
    private List<MsgModel.ResBean> msgList;

    @Override
    protected int setContentView() {
        return R.layout.activity_msg_center;
    }

    @Override
    protected void findViews() {
        rv_msg = (RecyclerView) findViewById(R.id.rv_msg);

        rv_msg.setLayoutManager(new LinearLayoutManager(this));

        initData();

    }


    private void initData(){
        // The body carries the customer id from UserUtil and a fixed type value. A failed put is
        // only logged, so the request is still sent with whatever fields were set.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("customer_id", UserUtil.getId(mContext));
            jsonObject.put("type", "6");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        GetMsgList getMsgList=new GetMsgList(this);

        getMsgList.getMsgList(jsonObject, new BaseNetCallBack<MsgModel>() {
            @Override
            public void onSuccess(MsgModel msgModel) {
                // Any other code leaves the RecyclerView without an adapter, because the failure
                // callback is empty too.
                if("0".equals(msgModel.getCode())){

                    msgList=msgModel.getRes();
                    final MsgAdapter msgAdapter=new MsgAdapter(msgList);
                    rv_msg.setAdapter(msgAdapter);
                    msgAdapter.setOnItemClickListener(MsgCenterActivity.this   );

                    // The empty layout is inflated against the RecyclerView's parent and shows
                    // when the returned list has no entries.
                    msgAdapter.setEmptyView(R.layout.view_empty_layout, (ViewGroup) rv_msg.getParent());

                }
            }

            @Override
            public void onFailure(String url, int errorType, int errorCode) {

            }
        });

    }

    @Override
    protected void setListensers() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The key "msg_data" must match the one MsgDetailsActivity reads back.
        bundle.putSerializable("msg_data", msgList.get(position));
        gotoActivity(this, MsgDetailsActivity.class, bundle);
    }
}
