/*
 * Fetches text through SyncHelper.getProblem when the page is created. Reply 277 carries a
 * QuestionBean, and the title and content of its first body entry fill the two text views. Any
 * further entries are ignored. Clicks are not handled: onClick has an empty body.
 */
package com.mibelix.missyou.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.mibelix.missyou.R;
import com.mibelix.missyou.base.BaseActivity;
import com.mibelix.missyou.entity.QuestionBean;
import com.mibelix.missyou.server.SyncHelper;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends BaseActivity implements View.OnClickListener {


    private TextView tvQuestion;
    private TextView tvTitle;

    private List<QuestionBean.BodyBean> list ;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what){
            case 277:
                // The cast relies on message 277 carrying a QuestionBean.
                QuestionBean questionBean = (QuestionBean) msg.obj;
                list = new ArrayList<>();
                // The new ArrayList on the previous line is replaced right away by the body list
                // from the reply.
                list = questionBean.getBody();
                // Shows the first entry; an empty body list leaves the page blank.
                if (!list.isEmpty()) {
                    tvTitle.setText(list.get(0).getTitle());
                    tvQuestion.setText(list.get(0).getContent());
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);

        tvQuestion = (TextView) findViewById(R.id.tv_questionList);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        SyncHelper.getProblem(handler);
    }

    /**
     * Has an empty body, so any click routed here does nothing.
     */
    @Override
    public void onClick(View v) {

    }
}
