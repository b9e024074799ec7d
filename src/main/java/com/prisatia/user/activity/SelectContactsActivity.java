/*
 * Lists phone contacts read through UploadToServerUtil.readContacts and returns the tapped one to
 * the caller. Each contact is a String array: index 0 goes to the "name" extra and index 1 to the
 * "phone" extra. Rows are built in the same order as contacts, so a click position indexes both
 * lists.
 */
package com.prisatia.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prisatia.user.R;
import com.prisatia.user.base.BaseActivity;
import com.prisatia.user.utils.UploadToServerUtil;
import com.prisatia.user.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 从手机通讯录中选择一位联系人，返回结果 111 与 name、phone
 */
public class SelectContactsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView lv_list;
    private List<String[]> contacts;

    @Override
    protected int setContentView() {
        return R.layout.activity_list;
    }

    @Override
    protected void findViews() {
        ((TitleBar) findViewById(R.id.tb_title)).setTitle("选择联系人");
        lv_list = (ListView) findViewById(R.id.lv_list);
        contacts = UploadToServerUtil.readContacts(this);
        List<String> rows = new ArrayList<>();
        for (String[] contact : contacts) {
            // Each row shows the name and number separated by two spaces.
            rows.add(contact[0] + "  " + contact[1]);
        }
        lv_list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // When there are no contacts, the tv_empty view is shown instead of an empty list.
        lv_list.setEmptyView(findViewById(R.id.tv_empty));
    }

    @Override
    protected void setListensers() {
        lv_list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("name", contacts.get(position)[0]);
        intent.putExtra("phone", contacts.get(position)[1]);
        // The caller recognises this result by code 111. Name and phone both come from the same
        // array, so they always belong to one contact.
        setResult(111, intent);
        backActivity();
    }
}
