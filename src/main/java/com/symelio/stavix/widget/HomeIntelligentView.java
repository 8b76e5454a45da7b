/*
 * Shows one automation rule: its name, an on/off switch, a clock row for the rule's time
 * expression, and two lists for the remaining condition expressions and the actions.
 * setRuleInfoBuilder splits the time expression off the rule, feeds the rest to the two adapters,
 * then calls setTime to fill the clock row. dispatchTouchEvent takes over touch handling: a press
 * on the switch toggles it, a short tap elsewhere clicks the whole view, and child views never
 * receive the finger lift.
 */
package com.symelio.stavix.widget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.symelio.stavix.R;
import com.symelio.stavix.module.automation.utils.TimePickerUtil;
import com.symelio.stavix.module.automation.utils.WeekCheck;
import com.symelio.stavix.module.house.ExprsSimpleAdapter;
import com.symelio.stavix.module.house.RhsInfoSimpleAdapter;

import jalnodor.ExprInfo;
import jalnodor.RuleInfo;

import java.util.List;

public class HomeIntelligentView extends LinearLayout{
    private Context mContext;

    private RecyclerView conditionsRecycler;
    private RecyclerView actionsRecycler;
    private TextView automationName;
    private SwitchCompat automationSwitch;

    private ImageView clockImage;
    private TextView clockTime;
    private TextView clockRepeat;
    private TextView conditionTitle;

    private ExprsSimpleAdapter mConditionsAdapter;
    private RhsInfoSimpleAdapter mActionsAdapter;

    /**
     * The time expression split off the current rule; it is null when the rule has none, and
     * setTime then empties the clock row.
     */
    private ExprInfo mTimeExpr;
    /**
     * Time in milliseconds of the last DOWN outside the switch; reset to 0 after each UP.
     */
    private long downTime = 0;

    public HomeIntelligentView(Context context) {
        this(context,null);
    }

    public HomeIntelligentView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HomeIntelligentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs,defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The switch's bounds in its parent's coordinates are compared with this view's event
        // coordinates, using strict comparisons, so touches exactly on an edge fall outside.
        RectF rectF = new RectF(automationSwitch.getLeft(),
                automationSwitch.getTop(),
                automationSwitch.getRight(),
                automationSwitch.getBottom());
        float x = ev.getX ();
        float y = ev.getY ();
        // Every event inside the switch is consumed, so the switch never handles touches itself.
        // Only DOWN toggles it, through performClick, which makes the switch flip on press rather
        // than on release.
        if ((rectF.left < x && x < rectF.right)  && (rectF.top < y && y < rectF.bottom)) {
            if (ev.getAction () == MotionEvent.ACTION_DOWN) {
                automationSwitch.performClick ();
            }
            return true;
        }
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                //用户手指按下时
                downTime = System.currentTimeMillis();
                break;
            // UP is always consumed, so children never see the lift. Only a tap of 100 ms or less
            // clicks this view: down at 1000 and up at 1080 clicks, while up at 1150 does nothing.
            // With no recorded DOWN, downTime is 0 and the large difference blocks the click.
            case MotionEvent.ACTION_UP:
                //用户放开手指
                if((System.currentTimeMillis() - downTime) > 100){
                    downTime = 0;
                    return true;
                }else {
                    downTime = 0;
                    performClick();
                    return true;
                }
            // MOVE and every other action go through normal dispatch, so children still receive
            // them.
            case MotionEvent.ACTION_MOVE:
                //有手指在屏幕上滑动时
                return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void init(Context context,AttributeSet attrs,int defStyleAttr) {
        mContext = context;
        // With attachToRoot true the returned view is this layout itself, so the lookups below
        // search the freshly inflated children.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_family_intelligent_view, this, true);
        conditionsRecycler = rootView.findViewById(R.id.layout_family_intelligent_view_conditions_recycler);
        actionsRecycler = rootView.findViewById(R.id.layout_family_intelligent_view_actions_recycler);
        automationName = rootView.findViewById(R.id.layout_family_intelligent_view_automation_name);
        automationSwitch = rootView.findViewById(R.id.layout_family_intelligent_view_switch_compat);

        clockImage = rootView.findViewById(R.id.layout_family_intelligent_clock_image);
        clockTime = rootView.findViewById(R.id.layout_family_intelligent_clock_time);
        clockRepeat = rootView.findViewById(R.id.layout_family_intelligent_clock_repeat);
        conditionTitle = rootView.findViewById(R.id.layout_family_intelligent_view_conditions_title);
        initRecyclerView();
        setFocusable (true);
        setClickable(true);
        setEnabled(true);
    }

    /**
     * Both lists are vertical; the adapters are created once here and refilled by
     * setRuleInfoBuilder.
     */
    private void initRecyclerView() {
        conditionsRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mConditionsAdapter = new ExprsSimpleAdapter(mContext);
        conditionsRecycler.setAdapter(mConditionsAdapter);

        actionsRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mActionsAdapter = new RhsInfoSimpleAdapter(mContext);
        actionsRecycler.setAdapter(mActionsAdapter);
    }

    public void setRuleInfoBuilder(RuleInfo ruleInfo, List<String> notFoundIds) {
        // Works on a cloned builder, so removeExprs and clearExprs below act on the clone.
        RuleInfo.Builder builder = ruleInfo.toBuilder ().clone();
        // onlyTime == 1: the rule is triggered by time alone
        if(builder.getOnlyTime() != 1) {
            conditionTitle.setVisibility(View.VISIBLE);
            conditionsRecycler.setVisibility(View.VISIBLE);

            mTimeExpr = null;
            int removeIndex = -1;
            // Only the first expression with class_ 2 is taken out; later ones stay in the
            // conditions list. If none is found, mTimeExpr stays null.
            for (int i = 0; i < builder.getExprsCount(); i++) {
                ExprInfo exprInfo = builder.getExprs(i);
                if (exprInfo.getClass_() == 2) {
                    mTimeExpr = ExprInfo.newBuilder(exprInfo).build();
                    removeIndex = i;
                    break;
                }
            }
            // The removal happens after the loop has stopped, so the index still points at the
            // expression that was copied.
            if (removeIndex != -1) {
                builder.removeExprs(removeIndex);
            }
            RuleInfo info = builder.build();
            mConditionsAdapter.notifyDataSetChanged(info.getExprsList());
            mActionsAdapter.notifyDataSetChanged(info.getRhsList ());
            mActionsAdapter.setReverseCurtainIdList (notFoundIds);
        }else {
            conditionTitle.setVisibility(View.GONE);
            conditionsRecycler.setVisibility(View.GONE);
            // In the time-only case, expression 0 is used as the time expression without checking
            // class_, so the rule needs at least one expression. All expressions are then cleared,
            // and the conditions adapter gets an empty list.
            mTimeExpr = ExprInfo.newBuilder(builder.getExprs(0)).build();
            builder.clearExprs();
            mConditionsAdapter.notifyDataSetChanged(builder.getExprsList());
            mActionsAdapter.notifyDataSetChanged(builder.getRhsList ());
            mActionsAdapter.setReverseCurtainIdList (notFoundIds);
        }
        // setTime reads mTimeExpr. If this rule has no class_ 2 expression, the clock row is
        // cleared.
        setTime (builder.getOnlyTime ());
    }

    /**
     * onlyTime 1 shows a single start time with the auto_time icon; any other value shows a
     * start-to-end range with the calendar icon. Both cases show the weekday summary from
     * WeekCheck.
     */
    private void setTime(int onlyTime) {
        if (mTimeExpr == null) {
            clockTime.setText("");
            clockRepeat.setText("");
            clockImage.setImageDrawable(null);
            return;
        }
        if(onlyTime == 1){
            TimePickerUtil timePickerUtil = new TimePickerUtil(mContext, 2);
            clockTime.setText(timePickerUtil.getFormatTime(mTimeExpr.getStartTime()));
            clockRepeat.setText(WeekCheck.getWeeks(mContext, mTimeExpr.getWeekDaysList(),false));
            clockImage.setImageResource(R.drawable.auto_time);

        } else {
            clockTime.setText (String.format(
                    "%s - %s"
                    , new TimePickerUtil(mContext, 2).getFormatTime(mTimeExpr.getStartTime())
                    , new TimePickerUtil(mContext, 2).getFormatTime(mTimeExpr.getEndTime())));
            clockRepeat.setText(WeekCheck.getWeeks(mContext, mTimeExpr.getWeekDaysList(),false));
            clockImage.setImageResource(R.drawable.auto_calendar);
        }
    }

    public void setName(String name) {
        automationName.setText(name);
    }

    /**
     * Exposes the switch so callers can attach listeners; because dispatchTouchEvent toggles it
     * with performClick, its click listeners still fire.
     */
    public SwitchCompat getSwitch() {
        return automationSwitch;
    }
}
