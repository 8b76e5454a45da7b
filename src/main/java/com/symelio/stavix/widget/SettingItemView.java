/*
 * Settings row that inflates a fixed layout holding a left icon and title, a subtitle, a right
 * icon, a switch, a count badge and a divider. It applies the XML attributes of
 * R.styleable.SettingItemView once, in the constructor. After that, the public setters change the
 * same child views directly; the fields hold only child references, so the views themselves keep
 * all state. The switch's checked state and listeners pass straight through to the SwitchCompat.
 */
package com.symelio.stavix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.symelio.stavix.R;
import com.symelio.stavix.utils.DensityUtil;

/**
 * 界面设置item
 */
public class SettingItemView extends RelativeLayout {
    private RelativeLayout rootView;
    private ImageView leftImage;
    private TextView leftText;
    private AlwaysMarqueeTextView rightText;
    private ImageView rightIcon;
    private SwitchCompat switchCompat;
    private TextView ballView;
    private View mDividerLine;

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so inflate returns this view, which makes rootView this object;
        // the lookups below search its inflated children.
        rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_setting_item, this, true);
        leftImage = rootView.findViewById(R.id.layout_setting_item_left_icon);
        leftText = rootView.findViewById(R.id.layout_setting_item_left_text);
        rightText = rootView.findViewById(R.id.layout_setting_item_right_text);
        rightIcon = rootView.findViewById(R.id.layout_setting_item_right_icon);
        switchCompat = rootView.findViewById(R.id.layout_setting_item_switch_compat);
        ballView = rootView.findViewById(R.id.layout_setting_item_msg_num);
        mDividerLine = rootView.findViewById(R.id.v_divider_line);

        // 获取自定义attr（按 R.styleable.SettingItemView 中的下标）
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
        // getIndexCount covers only attributes set in the XML, so the branches below run just for
        // those. An attribute left out keeps whatever the layout file gives the child view.
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            // Cases are raw positions in the R.styleable.SettingItemView array, so changing the
            // attribute order there makes branches read the wrong attributes. Position 3 has no
            // case of its own and is read only inside case 1.
            switch (index) {
                case 1: // 左侧图标
                    int resourceID = typedArray.getResourceId(1, -1);
                    // A value that is not a resource reference yields -1, which leaves both the
                    // left icon and the right icon margin untouched.
                    if (resourceID != -1) {
                        leftImage.setVisibility(VISIBLE);
                        leftImage.setImageResource(resourceID);
                        // 右侧图标的右边距
                        int space = typedArray.hasValue(3) ? (int) typedArray.getDimension(3, 0F) : DensityUtil.dp2px(28.0F);
                        LayoutParams rightIconParams = (LayoutParams) rightIcon.getLayoutParams();
                        rightIconParams.setMargins(0, 0, space, 0);
                        rightIcon.setLayoutParams(rightIconParams);
                    }
                    break;
                case 2: // 左侧前置文字
                    leftText.setText(typedArray.getString(2));
                    break;
                case 4: // 是否显示右侧图标
                    if (typedArray.getBoolean(4, true)) rightIcon.setVisibility(VISIBLE);
                    else rightIcon.setVisibility(GONE);
                    break;
                case 5: // 右侧后置文字
                    rightText.setText(typedArray.getString(5));
                    break;
                case 6: // 右文字右边距
                    // getDimension returns pixels already converted from the XML unit, and the
                    // cast below truncates, so 12.6 becomes 12.
                    float rightTextMarginRight = typedArray.getDimension(6, 8.0F);
                    LayoutParams rightTextParams = (LayoutParams) rightText.getLayoutParams();
                    rightTextParams.setMargins(0, 0, (int) rightTextMarginRight, 0);
                    rightText.setLayoutParams(rightTextParams);
                    break;
                case 7: // 是否显示右侧后置文字
                    if (typedArray.getBoolean(7, true)) rightText.setVisibility(VISIBLE);
                    else rightText.setVisibility(GONE);
                    break;
                // After setting the switch, control falls into case 0 and re-reads the divider
                // flag with default true. So declaring the switch attribute without a divider
                // attribute shows the divider.
                case 8: // 是否显示开关，之后同样按分割线属性设置分割线
                    if (typedArray.getBoolean(8, false)) switchCompat.setVisibility(VISIBLE);
                    else switchCompat.setVisibility(GONE);
                    // fall through
                case 0: // 是否显示分割线
                    // Hidden here means INVISIBLE, which keeps the divider's space, whereas
                    // setDividerShow and showDivider use GONE and remove it.
                    mDividerLine.setVisibility(typedArray.getBoolean(0, true) ? VISIBLE : INVISIBLE);
                    break;
            }
        }
        // recycle hands the TypedArray back for reuse, so it must not be read after this.
        typedArray.recycle();
    }

    public void setRightIconShow(boolean isShow) {
        if (isShow) {
            rightIcon.setVisibility(VISIBLE);
        } else {
            rightIcon.setVisibility(GONE);
        }
    }

    public void setDividerShow(boolean isShow) {
        if (isShow) {
            mDividerLine.setVisibility(View.VISIBLE);
        } else {
            mDividerLine.setVisibility(View.GONE);
        }
    }


    /**
     * 设置右侧选项内容可被选中
     */
    public void setRightCanSelected(boolean selected) {
        rightText.setTextIsSelectable(selected);
    }

    /**
     * 是否选中开关
     */
    public boolean isChecked() {
        return switchCompat.isChecked();
    }

    /**
     * 设置开关是否打开
     */
    public void setChecked(boolean open) {
        switchCompat.setChecked(open);
    }

    /**
     * 设置开关状态变化监听
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChanged) {
        switchCompat.setOnCheckedChangeListener(onCheckedChanged);
    }

    public void setOnSwitchClickListener(OnClickListener onSwitchClickListener) {
        switchCompat.setOnClickListener(onSwitchClickListener);
    }

    /**
     * 设置图标
     *
     * @param resId
     */
    public void setLeftIcon(final int resId) {
        leftImage.setImageResource(resId);
    }

    /**
     * 设置右侧图标
     *
     * @param resId
     */
    public void setRightIcon(final int resId) {
        rightIcon.setImageResource(resId);
    }

    /**
     * 设置右侧图标
     *
     * @param drawable
     */
    public void setRightDrawable(final Drawable drawable) {
        rightIcon.setImageDrawable(drawable);
    }

    /**
     * 获取标题文本
     */
    public CharSequence getLeftTitle() {
        return this.leftText.getText();
    }

    /**
     * 设置标题文本
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        // Null becomes empty text instead of being passed on.
        title = TextUtils.isEmpty(title) ? "" : title;
        this.leftText.setText(title);
    }

    /**
     * 设置标题文本
     */
    public void setTitle(int resId) {
        this.leftText.setText(resId);
    }

    /**
     * 设置标题文本的颜色
     */
    public void setTitleColor(int resId) {
        // This takes a color resource id, not a color value, and resolves it through the resources
        // before use.
        this.leftText.setTextColor(getResources().getColor(resId));
    }

    /**
     * 获取副标题文本
     */
    public String getSubtitle() {
        // The text comes back trimmed, so a subtitle with surrounding spaces reads back without
        // them.
        return this.rightText.getText().toString().trim();
    }

    /**
     * 设置副标题文本
     *
     * @param subtitle 子标题
     */
    public void setSubtitle(String subtitle) {
        subtitle = TextUtils.isEmpty(subtitle) ? "" : subtitle;
        this.rightText.setText(subtitle);
    }

    public void setSubtitle(SpannableStringBuilder s) {
        this.rightText.setText(s);
    }

    /**
     * 设置副标题文本的颜色
     */
    public void setSubtitleColor(int resId) {
        this.rightText.setTextColor(getResources().getColor(resId));
    }

    /**
     * 追加副标题文本
     *
     * @param subtitle 子标题
     */
    public void appendSubtitle(String subtitle) {
        // This appends to whatever the subtitle shows now, including text set by the XML attribute
        // or setSubtitle.
        this.rightText.append(subtitle);
    }

    /**
     * 获取副标题 TextView
     */
    public TextView getSubtitleView() {
        return rightText;
    }

    /**
     * 设置消息个数
     *
     * @param num
     */
    public void setBallNum(int num) {
        // Any non-zero count, negatives included, shows the badge with its decimal text, so 12
        // shows "12". Zero hides it with GONE.
        if (num != 0) {
            ballView.setVisibility(VISIBLE);
            ballView.setText(String.valueOf(num));
        } else {
            ballView.setVisibility(GONE);
        }
    }

    /**
     * 显示分割线
     *
     * @param show
     */
    public void showDivider(boolean show) {
        mDividerLine.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * This disables clicks on the row and on the switch and grays both texts. setItemDefault
     * undoes it, but it leaves the subtitle gray too, so only the title color and the click state
     * differ between the two.
     */
    public void setItemGray() {
        leftText.setTextColor(getResources().getColor(R.color.text_color_gray));
        rightText.setTextColor(getResources().getColor(R.color.text_color_gray));
        setClickable(false);
        switchCompat.setEnabled(false);
        switchCompat.setClickable(false);
    }

    public void setItemDefault() {
        leftText.setTextColor(getResources().getColor(R.color.page_title_color));
        rightText.setTextColor(getResources().getColor(R.color.text_color_gray));
        setClickable(true);
        switchCompat.setEnabled(true);
        switchCompat.setClickable(true);
    }

    public void setLeftTextMargin(float margin) {
        LayoutParams leftTextParams = (LayoutParams) leftText.getLayoutParams();
        // margin is in dp and is converted to pixels here. The top, right and bottom margins are
        // reset to 0.
        leftTextParams.setMargins(DensityUtil.dp2px(margin), 0, 0, 0);
        leftText.setLayoutParams(leftTextParams);
    }
}
