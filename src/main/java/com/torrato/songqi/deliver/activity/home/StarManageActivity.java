/*
 * Builds the delivery star-level screen. onCreate reads a BaseStarDataStruct from the "stardata"
 * intent extra and works out today's star count. That count starts at 5, rises for reaching each
 * target, falls for each deduction and is then clamped. It then fills one list of
 * StarItemInfoStruct rows and hands it to a StarManageAdapter on the inherited list view. The nav
 * action button opens a rules dialog, and the loading and paging hooks do nothing.
 */
package com.torrato.songqi.deliver.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.activity.base.BaseNavTableActivity;
import com.torrato.songqi.common.contants.enums.HelpType;
import com.torrato.songqi.common.custom.alert.RuleWebAlertDialog;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.home.adapter.StarManageAdapter;
import com.torrato.songqi.deliver.model.StarItemInfoStruct;
import com.torrato.songqi.deliver.model.base.BaseStarDataStruct;

import java.util.ArrayList;

public class StarManageActivity extends BaseNavTableActivity {
    /**
     * Rows shown by the adapter, built once in onCreate; the adapter gets this same list.
     */
    private ArrayList<StarItemInfoStruct> arrResult = new ArrayList<>();
    @BindView(R.id.lblStarLevel)
    TextView lblStarLevel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_star_manage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        lblNavTitle.setText("星级管理");
        btnNavAction.setText("配送星级规则");
        // The header shows star_level from the global deliver info, not the today value computed
        // below, so the two numbers can differ.
        lblStarLevel.setText(String.format("当天星级为：%d星", GlobalInfo.getInstance().getDeliverInfo().star_level));

        // Precondition: the launching intent must carry a BaseStarDataStruct under "stardata",
        // because its fields are read straight away with no null check.
        BaseStarDataStruct starData = (BaseStarDataStruct) getIntent().getSerializableExtra("stardata");
        int today = 5; // 基本星级5
        if (starData.online_hours >= 120) {
            today++; //在线时长大于120小时，增加1颗星
        }
        if (starData.task_count >= 100) {
            today++; //接后台任务数量，增加1颗星
        }
        if (starData.feedback_count >= 100) {
            today++; //好评数，增加1颗星
        }
        if (starData.reject_count >= 100) {
            today--; //拒单数，扣1颗星
        }
        if (starData.delay_count >= 100) {
            today--; //超时数，扣1颗星
        }
        // Each complaint costs one star, and the > 0 guard keeps a zero or negative count from
        // adding stars.
        if (starData.complaint_count > 0) {
            today += (0 - starData.complaint_count); //投诉量，每有一单被投诉，扣1颗星
        }
        if (starData.violation_count > 0) {
            today += (0 - starData.violation_count); //违规数，每有一次违规，扣1颗星
        }
        // Bonuses can only offset deductions, since anything above 5 is cut back. For example, 130
        // hours, 100 tasks and 50 reviews give 5+1+1=7, which is clamped to 5. A reject count of
        // 120 and 2 complaints give 5-1-2=2, kept as is. Ten complaints give -5, which is clamped
        // to 1.
        if (today > 5) {
            today = 5;
        } else if (today < 1) {
            today = 1;//当天基础星际最多为5星,最少1星,不能为0星
        }
        // Targets here repeat the thresholds checked above, so keep them in step. The last
        // argument is TYPE_ADD on reward rows, TYPE_MINUS on deduction rows and TYPE_STAR on the
        // today row. Insertion order is display order.
        arrResult.add(new StarItemInfoStruct(R.drawable.icon_star_online_time, "在线时长(目标120小时)", 120, starData.online_hours, "已在线%d小时", StarItemInfoStruct.TYPE_ADD));
        arrResult.add(new StarItemInfoStruct(R.drawable.icon_star_admin_task, "接后台任务数(目标100个)", 100, starData.task_count, "已接%d个", StarItemInfoStruct.TYPE_ADD));
        arrResult.add(new StarItemInfoStruct(R.drawable.icon_star_feedback_count, "好评数(目标100个)", 100, starData.feedback_count, "已接%d个", StarItemInfoStruct.TYPE_ADD));
        arrResult.add(new StarItemInfoStruct(R.drawable.icon_star_refuse_count, "拒单数(底限100次)", 100, starData.reject_count, "已拒单%d个", StarItemInfoStruct.TYPE_MINUS));
        arrResult.add(new StarItemInfoStruct(R.drawable.icon_star_late_count, "迟到数(底限100次)", 100, starData.delay_count, "已迟到%d次", StarItemInfoStruct.TYPE_MINUS));
        arrResult.add(new StarItemInfoStruct(R.drawable.icon_star_tousu_count, "投诉量(底限：1次／颗)", 1, starData.complaint_count, "已被投诉%d次", StarItemInfoStruct.TYPE_MINUS));
        // This row carries the clamped value from above, so it always lies between 1 and 5.
        arrResult.add(new StarItemInfoStruct(R.drawable.icon_star_today_star, "当天基础星级为", 1, today, "%d颗星", StarItemInfoStruct.TYPE_STAR));
        arrResult.add(new StarItemInfoStruct(R.drawable.icon_star_violate_count, "违规数", 1, starData.violation_count, "已违规%d次", StarItemInfoStruct.TYPE_MINUS));

        // listview comes from BaseNavTableActivity, and the adapter reads arrResult as filled
        // above.
        listview.setAdapter(new StarManageAdapter(arrResult));
    }

    @Override
    protected void processNavAction() {
        // Opens the star-level rules dialog; the nav button text set in onCreate labels this
        // action.
        RuleWebAlertDialog.showRuleAlert(this, "关闭", HelpType.DELIVER_STAR_LEVEL_RULE);
    }

    @Override
    protected void processOtherClick(View view) {

    }

    /**
     * Left empty because all rows come from the intent data in onCreate, so there is nothing to
     * fetch.
     */
    @Override
    protected void processLoadData(int type) {

    }

    @Override
    protected boolean hasLoadMore() {
        // No paging: the list is complete after onCreate.
        return false;
    }
}
