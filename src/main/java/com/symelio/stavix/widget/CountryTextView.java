/*
 * Shows the current country as a " + <area code>" label and keeps it in sync from three sources:
 * sticky SettingEvents from the default EventBus, saved PhoneCodeBean records matched against text
 * typed into an attached EditText, and explicit setters. Every path replaces the shared entity
 * field and then calls setCountryView to redraw. Clicking starts IPCTimeZoneActivity; the label
 * itself only changes through the paths above. savePhoneCodesql and updateUserName write the
 * username, password and country through PhoneCodeManager. The view subscribes in init and on
 * attach, and is unsubscribed on detach or by stopView.
 */
package com.symelio.stavix.widget;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.gson.Gson;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.symelio.stavix.eventbus.SettingEvent;
import com.symelio.stavix.greendao.bean.PhoneCodeBean;
import com.symelio.stavix.module.ipcsettings.time.IPCTimeZoneActivity;
import com.symelio.stavix.utils.InputFilterUtils;
import com.symelio.stavix.utils.LanguageUtils;
import com.symelio.stavix.utils.MembersEntityUtils;
import com.symelio.stavix.utils.SharedPreferenceUtil;
import com.symelio.stavix.utils.dbutil.PhoneCodeManager;
import com.symelio.stavix.widget.sidebar.MembersEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CountryTextView extends AppCompatTextView {

    /**
     * Country currently shown, starting as the default COUNTRY entity; a failed lookup can set it
     * to null, and setCountryView then keeps the old text.
     */
    private MembersEntity entity;
    private View.OnClickListener listener;
    private Context mContext;
    /**
     * Adds onPhoneBean, which the EditText watcher calls when typed text matches a saved record,
     * before the label is redrawn.
     */
    public interface TextWatcher extends android.text.TextWatcher{
        void onPhoneBean(PhoneCodeBean phone);
    }

    private EditText mEditText;
    private TextWatcher mWatcher;
    private boolean mMonitorEditTextListener = false;

    public CountryTextView(Context context) {
        super(context);
    }

    public CountryTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init registers on EventBus here, so a pending sticky country event can be applied during
        // construction.
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Registering before attach lets a sticky SettingEvent reach the view early;
        // onAttachedToWindow checks isRegistered so this is not repeated.
        EventBus.getDefault().register(this);
        this.mContext = context;
        entity = MembersEntityUtils.getDefaultMembersEntity(MembersEntityUtils.MembersEntityType.COUNTRY);
        setCountryView();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker gets action "country_select" and the current nice name under "key";
                // the extra listener runs after the start.
                Intent intent = new Intent(context, IPCTimeZoneActivity.class);
                intent.putExtra("key", entity.getNiceName());
                intent.setAction("country_select");
                context.startActivity(intent);
                if(listener != null){
                    listener.onClick(v);
                }
            }
        });
    }

    public void setClickListener(OnClickListener listener){
        this.listener = listener;
    }

    /**
     * Renders " + " plus the area code, so area code 86 gives " + 86"; a null entity leaves the
     * previous text.
     */
    private void setCountryView(){
        if(entity == null)
            return;
        String code = " + "+entity.getAreaCode();
        KLog.d("countryview :" + new Gson().toJson(entity));
        setText(code);
    }

    /**
     * Sticky, main thread: registering delivers the last posted sticky SettingEvent, so a country
     * chosen before this view existed is still applied. Only COUNYY events count; their object is
     * a String looked up as a COUNTRY entity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SettingEvent settingEvent) {
        if (settingEvent == null)
            return;

        if (settingEvent.getEventType() == SettingEvent.Type.COUNYY) {
            this.entity = MembersEntityUtils.queryEntity(((String) settingEvent.getObject()), MembersEntityUtils.MembersEntityType.COUNTRY);
            setCountryView();
        }
    }

    // 设置是否需要监听EditText变化来确定返回的国家显示隐藏
    public void shouldMonitorEditTextListener(boolean should){
        mMonitorEditTextListener = should;
    }

    /**
     * Replaces the EditText's input filters with the user-name filter and adds a watcher that
     * forwards every callback to mWatcher. Each call adds one more watcher.
     */
    public void setEditText(EditText editText){
        this.mEditText = editText;
        mEditText.setFilters(InputFilterUtils.getUserNameInputFilter());
        mEditText.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                if(mWatcher != null)
                    mWatcher.beforeTextChanged(charSequence, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if(mMonitorEditTextListener){
                    // Any text with "@" hides the label; other text, empty included, shows it.
                    if(charSequence.toString().contains("@")){
                        setVisibility(GONE);
                    }else{
                        setVisibility(VISIBLE);
                    }
                }
                if(mWatcher != null)
                    mWatcher.onTextChanged(charSequence, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Skips the lookup when setResume was called or the text has at most one
                // character, clearing the flag either way, so one setResume suppresses exactly one
                // change. After setResume(), setting "13800" is ignored; typing a digit to reach
                // "138001" runs the lookup. The early return also skips mWatcher.afterTextChanged.
                isResume = isResume || (editable.length() <= 1);
                if (isResume) {
                    isResume = false;
                    return;
                }
                // A stored record for the exact text switches the country; onPhoneBean is notified
                // before the redraw.
                PhoneCodeBean bean = PhoneCodeManager.getInstance().queryCodeByPhone(editable.toString());
                if (bean != null) {
                    CountryTextView.this.entity = MembersEntityUtils.queryEntity(bean.getNice_name(), MembersEntityUtils.MembersEntityType.COUNTRY);

                    if (mWatcher != null) {
                        mWatcher.onPhoneBean(bean);
                    }
                    setCountryView();
                }
                if (mWatcher != null) {
                    mWatcher.afterTextChanged(editable);
                }
            }
        });
    }

    /**
     * With a stored record, saves username in shared preferences under
     * "USERINFO_SFDDER"/"USER_NAME" and shows that record's country; without one nothing changes.
     */
    public void setName(String username) {
        PhoneCodeBean bean = PhoneCodeManager.getInstance().queryCodeByPhone(username);
        if (bean != null) {
            SharedPreferenceUtil.putString("USERINFO_SFDDER", "USER_NAME", username);
            this.entity = MembersEntityUtils.queryEntity(bean.getNice_name(), MembersEntityUtils.MembersEntityType.COUNTRY);
            setCountryView();
        }
    }

    public void savePhoneCodesql(String username, String pwd) {
        if(username.contains("@")){
            String code = "";
            PhoneCodeBean bean= PhoneCodeManager.getInstance().queryCodeByPhone(username);
            if(bean != null)
                code = bean.getNice_name();
            // Covers both no record and an empty nice name; seven app languages are mapped, any
            // other falls back to the device locale.
            if(TextUtils.isEmpty(code)){
                String language = LanguageUtils.getAppLanguage(SmartHomeApplication.getApplication());
                if(mContext.getResources().getString(R.string.code_zh_CN).equals(language)){
                    code = "CN";
                }else if(mContext.getResources().getString(R.string.code_en_US).equals(language)){
                    code = "US";
                }else if(mContext.getResources().getString(R.string.code_pt_PT).equals(language)){
                    code = "PT";
                }else if(mContext.getResources().getString(R.string.code_ru_RU).equals(language)){
                    code = "RU";
                }else if(mContext.getResources().getString(R.string.code_nl_NL).equals(language)){
                    code = "NL";
                }else if(mContext.getResources().getString(R.string.code_de_DE).equals(language)){
                    code = "DE";
                }else if(mContext.getResources().getString(R.string.code_fr_FR).equals(language)){
                    code = "FR";
                }else
                    code = LanguageUtils.getSystemLocale().getCountry();
            }
            entity = MembersEntityUtils.getEntity(code,MembersEntityUtils.MembersEntityType.COUNTRY);
        }
        // The record copies area code, both names and nice name from entity, so entity must be
        // non-null here.
        PhoneCodeBean bean =new PhoneCodeBean();
        bean.setArea_code(entity.getAreaCode());
        bean.setName_cn(entity.getCnName());
        bean.setName_en(entity.getEnName());
        bean.setNice_name(entity.getNiceName());
        bean.setPhone(username);
        bean.setPassword(pwd);
        PhoneCodeManager.getInstance().insertPhoneCode(bean);
        MembersEntityUtils.saveMembersEntity(entity, MembersEntityUtils.MembersEntityType.COUNTRY);
    }

    /**
     * Set by setResume and consumed by the next afterTextChanged of the attached EditText.
     */
    boolean isResume;

    public void setResume() {
        isResume = true;
    }

    /**
     * If no entity matches the area code, entity becomes null and the label keeps its old text.
     */
    public void setPhoneCode(String code) {
        entity = MembersEntityUtils.getEntityByAreaCode(code);
        setCountryView();
    }

    private View countryParent;

    public void setViewParent(View countryView) {
        this.countryParent = countryView;
    }

    /**
     * Reads the password from phone's record (empty when none), saves it under username, and only
     * then deletes the old record it was read from.
     */
    public void updateUserName(String username, String phone) {

        PhoneCodeBean bean = PhoneCodeManager.getInstance().queryCodeByPhone(phone);
        savePhoneCodesql(username, bean != null ? bean.getPassword() : "");
        if(bean != null)
            PhoneCodeManager.getInstance().deletePhoneCode(bean);
    }

    /**
     * Overload for this class's TextWatcher: it only stores the watcher for setEditText, replacing
     * any earlier one, and does not watch this view's own text. A plain android.text.TextWatcher
     * goes to TextView's method instead.
     */
    public void addTextChangedListener(final TextWatcher watcher){
        mWatcher = watcher;

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-subscribes after a detach; the check avoids a second registration after init, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        KLog.d("onDetachedFromWindow");
        EventBus.getDefault().unregister(this);
    }

    public void stopView() {
        KLog.d("StopView:不调用 onDetachedFromWindow 的时候使用");
        EventBus.getDefault().unregister(this);
    }

    /**
     * Needs a non-null entity.
     */
    public int getCountryCode(){
        return entity.getAreaCode();
    }

    public MembersEntity getCountryEntity() {
        return entity;
    }
}
