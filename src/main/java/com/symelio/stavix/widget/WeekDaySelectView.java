/*
 * Row of seven day toggles numbered 1 to 7. Each tap flips one boolean flag and that button's
 * colours, then rebuilds the whole selection from all seven flags and reports it, with a display
 * label, to an optional listener. setWeeks marks days as selected from a list without reporting
 * anything. The flags are the only state, and both entry points keep the button styling in step
 * with them.
 */
package com.symelio.stavix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symelio.stavix.R;

import java.util.ArrayList;
import java.util.List;

public class WeekDaySelectView extends LinearLayout implements View.OnClickListener {

    /**
     * The views are in layout order, so weekN stands for day number N as used by checkResult and
     * setWeeks.
     */
    private TextView week1, week2, week3, week4, week5, week6, week7;
    private OnWeekDaySelectedListener onWeekDaySelectedListener;
    /**
     * All days start unselected; bWeekN true means day N is part of the selection.
     */
    private boolean bWeek1 = false, bWeek2 = false, bWeek3 = false, bWeek4 = false, bWeek5 = false, bWeek6 = false, bWeek7 = false;

    public WeekDaySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated into this view, so lookups on the returned view find its seven
        // children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_week_day_select, this, true);
        week1 = view.findViewById(R.id.week1);
        week2 = view.findViewById(R.id.week2);
        week3 = view.findViewById(R.id.week3);
        week4 = view.findViewById(R.id.week4);
        week5 = view.findViewById(R.id.week5);
        week6 = view.findViewById(R.id.week6);
        week7 = view.findViewById(R.id.week7);

        // One shared handler serves all seven buttons and tells them apart by view id.
        week1.setOnClickListener(this);
        week2.setOnClickListener(this);
        week3.setOnClickListener(this);
        week4.setOnClickListener(this);
        week5.setOnClickListener(this);
        week6.setOnClickListener(this);
        week7.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.week1:
                // Selected means white text on the selected background, and unselected means
                // default text colour on the transparent background; setWeeks applies the same
                // selected pair.
                if (bWeek1) {
                    bWeek1 = false;
                    week1.setTextColor(getResources().getColor(R.color.text_color));
                    week1.setBackgroundResource(R.drawable.btn_selected_bg_trans);
                } else {
                    bWeek1 = true;
                    week1.setTextColor(getResources().getColor(R.color.white));
                    week1.setBackgroundResource(R.drawable.btn_selected_bg);
                }
                break;
            case R.id.week2:
                if (bWeek2) {
                    bWeek2 = false;
                    week2.setTextColor(getResources().getColor(R.color.text_color));
                    week2.setBackgroundResource(R.drawable.btn_selected_bg_trans);
                } else {
                    bWeek2 = true;
                    week2.setTextColor(getResources().getColor(R.color.white));
                    week2.setBackgroundResource(R.drawable.btn_selected_bg);
                }
                break;
            case R.id.week3:
                if (bWeek3) {
                    bWeek3 = false;
                    week3.setTextColor(getResources().getColor(R.color.text_color));
                    week3.setBackgroundResource(R.drawable.btn_selected_bg_trans);
                } else {
                    bWeek3 = true;
                    week3.setTextColor(getResources().getColor(R.color.white));
                    week3.setBackgroundResource(R.drawable.btn_selected_bg);
                }
                break;
            case R.id.week4:
                if (bWeek4) {
                    bWeek4 = false;
                    week4.setTextColor(getResources().getColor(R.color.text_color));
                    week4.setBackgroundResource(R.drawable.btn_selected_bg_trans);
                } else {
                    bWeek4 = true;
                    week4.setTextColor(getResources().getColor(R.color.white));
                    week4.setBackgroundResource(R.drawable.btn_selected_bg);
                }
                break;
            case R.id.week5:
                if (bWeek5) {
                    bWeek5 = false;
                    week5.setTextColor(getResources().getColor(R.color.text_color));
                    week5.setBackgroundResource(R.drawable.btn_selected_bg_trans);
                } else {
                    bWeek5 = true;
                    week5.setTextColor(getResources().getColor(R.color.white));
                    week5.setBackgroundResource(R.drawable.btn_selected_bg);
                }
                break;
            case R.id.week6:
                if (bWeek6) {
                    bWeek6 = false;
                    week6.setTextColor(getResources().getColor(R.color.text_color));
                    week6.setBackgroundResource(R.drawable.btn_selected_bg_trans);
                } else {
                    bWeek6 = true;
                    week6.setTextColor(getResources().getColor(R.color.white));
                    week6.setBackgroundResource(R.drawable.btn_selected_bg);
                }
                break;
            case R.id.week7:
                if (bWeek7) {
                    bWeek7 = false;
                    week7.setTextColor(getResources().getColor(R.color.text_color));
                    week7.setBackgroundResource(R.drawable.btn_selected_bg_trans);
                } else {
                    bWeek7 = true;
                    week7.setTextColor(getResources().getColor(R.color.white));
                    week7.setBackgroundResource(R.drawable.btn_selected_bg);
                }
                break;
        }

        // The result is reported after every tap, including one that clears the last day, which
        // yields an empty list and an empty label.
        checkResult();

    }

    /**
     * Named patterns are tested in order: exactly days 1 to 5 gives the workday label, all seven
     * the everyday label, exactly 6 and 7 the weekend label; anything else joins the single-day
     * labels in day order.
     */
    private void checkResult() {
        List<Integer> weeks = new ArrayList<>();
        String text = "";
        // The match must be exact: days 1 to 5 plus day 6 fails all three named patterns and falls
        // to the per-day branch.
        if (bWeek1 && bWeek2 && bWeek3 && bWeek4 && bWeek5 && !bWeek6 && !bWeek7) {//工作日
            text = getContext().getString(R.string.activity_device_settings_workday);
            weeks.add(1);
            weeks.add(2);
            weeks.add(3);
            weeks.add(4);
            weeks.add(5);
        } else if (bWeek1 && bWeek2 && bWeek3 && bWeek4 && bWeek5 && bWeek6 && bWeek7) {//每日
            text = getContext().getString(R.string.activity_device_settings_everyday);
            weeks.add(1);
            weeks.add(2);
            weeks.add(3);
            weeks.add(4);
            weeks.add(5);
            weeks.add(6);
            weeks.add(7);
        } else if (!bWeek1 && !bWeek2 && !bWeek3 && !bWeek4 && !bWeek5 && bWeek6 && bWeek7) {//周末
            text = getContext().getString(R.string.activity_device_settings_week);
            weeks.add(6);
            weeks.add(7);
        } else {
            // Only day 1's label is added without a leading space. For example, days 2 and 4 give
            // weeks [2, 4] and text " " + two + " " + four, starting with a space, while days 1
            // and 3 give one + " " + three.
            if (bWeek1) {
                weeks.add(1);
                text += getContext().getString(R.string.weekend_only_number_one);
            }
            if (bWeek2) {
                weeks.add(2);
                text += " " + getContext().getString(R.string.weekend_only_number_two);
            }
            if (bWeek3) {
                weeks.add(3);
                text += " " + getContext().getString(R.string.weekend_only_number_three);
            }
            if (bWeek4) {
                weeks.add(4);
                text += " " + getContext().getString(R.string.weekend_only_number_four);
            }
            if (bWeek5) {
                weeks.add(5);
                text += " " + getContext().getString(R.string.weekend_only_number_five);
            }
            if (bWeek6) {
                weeks.add(6);
                text += " " + getContext().getString(R.string.weekend_only_number_six);
            }
            if (bWeek7) {
                weeks.add(7);
                text += " " + getContext().getString(R.string.weekend_only_number_seven);
            }
        }

        // A new list is built on each call, so the listener can keep the one it receives.
        if (onWeekDaySelectedListener != null) {
            onWeekDaySelectedListener.onWeekSelected(weeks, text);
        }

    }

    public void setOnWeekDaySelectedListener(OnWeekDaySelectedListener onWeekDaySelectedListener) {
        this.onWeekDaySelectedListener = onWeekDaySelectedListener;
    }

    /**
     * Only adds selections: days missing from the list keep their current flag and style, and no
     * listener call is made. Values outside 1 to 7 are ignored, repeats re-apply the same style, a
     * null list does nothing, and a null element throws NullPointerException when unboxed for the
     * switch.
     */
    public void setWeeks(List<Integer> weekList) {
        if (weekList != null) {
            for (int q = 0; q < weekList.size(); q++) {
                switch (weekList.get(q)) {
                    case 1:
                        week1.setTextColor(getResources().getColor(R.color.white));
                        week1.setBackgroundResource(R.drawable.btn_selected_bg);
                        bWeek1 = true;
                        break;
                    case 2:
                        week2.setTextColor(getResources().getColor(R.color.white));
                        week2.setBackgroundResource(R.drawable.btn_selected_bg);
                        bWeek2 = true;
                        break;
                    case 3:
                        week3.setTextColor(getResources().getColor(R.color.white));
                        week3.setBackgroundResource(R.drawable.btn_selected_bg);
                        bWeek3 = true;
                        break;
                    case 4:
                        week4.setTextColor(getResources().getColor(R.color.white));
                        week4.setBackgroundResource(R.drawable.btn_selected_bg);
                        bWeek4 = true;
                        break;
                    case 5:
                        week5.setTextColor(getResources().getColor(R.color.white));
                        week5.setBackgroundResource(R.drawable.btn_selected_bg);
                        bWeek5 = true;
                        break;
                    case 6:
                        week6.setTextColor(getResources().getColor(R.color.white));
                        week6.setBackgroundResource(R.drawable.btn_selected_bg);
                        bWeek6 = true;
                        break;
                    case 7:
                        week7.setTextColor(getResources().getColor(R.color.white));
                        week7.setBackgroundResource(R.drawable.btn_selected_bg);
                        bWeek7 = true;
                        break;
                }

            }
        }
    }

    /**
     * weeks holds the selected day numbers in ascending order; weekText is the label built for
     * that selection.
     */
    public interface OnWeekDaySelectedListener {
        void onWeekSelected(List<Integer> weeks, String weekText);
    }
}
