/*
 * Shows one message handed over by MsgCenterActivity. findViews reads the MsgModel.ResBean stored
 * under "msg_data" and puts its title in the title bar and its message text in the content view.
 */
package com.prisatia.user.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.prisatia.user.R;
import com.prisatia.user.base.BaseActivity;
import com.prisatia.user.model.MallProModel;
import com.prisatia.user.model.MsgModel;
import com.prisatia.user.view.TitleBar;

import java.util.List;

public class MsgDetailsActivity extends BaseActivity {

    TitleBar tb_title;
    TextView tv_content;
    RecyclerView rv_msg;


    List<MallProModel> proModelList;

    @Override
    protected int setContentView() {
        return R.layout.activity_msg_details;
    }

    @Override
    protected void findViews() {
        tb_title = (TitleBar) findViewById(R.id.tb_title);
        tv_content = (TextView) findViewById(R.id.tv_content);


        // The screen must be started with this extra; without it msgInfo is null and the lines
        // below have nothing to read.
        MsgModel.ResBean msgInfo = (MsgModel.ResBean) getIntent().getSerializableExtra("msg_data");

        tb_title.setTitle(msgInfo.getTitle());
        tv_content.setText(msgInfo.getMessage());

    }

    /**
     * 设置监听
     */
    @Override
    protected void setListensers() {

    }

}
