/*
 * Lets the user pick contacts from the device address book, up to the adapter's limit, and returns
 * them as JSON. initView reads the earlier choices from the intent, sets up the list and the
 * search box, then requests contacts permission. Once permission is granted,
 * getDataAfterPermission reads every phone entry on an IO thread into allContacts, marks the
 * entries matching the earlier choices, and shows them. allContacts is the master list that holds
 * selection state, while listContacts is the displayed subset that each search rebuilds. Taps flow
 * back through checkSelect(UserContactBean), and the right action-bar button turns the selected
 * entries into GetNotifyUserInfo objects.
 */
package com.symelio.stavix.module.addedservices.helpservice;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.base.BaseActionBarActivity;
import com.symelio.stavix.widget.SpecialLineDivider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import iothelp.GetNotifyUserInfo;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 选择用户联系人界面
 */
public class HelpChooseContactActivity extends BaseActionBarActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.activity_help_choose_contact_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_help_choose_contact_input_name)
    EditText inputName;

    /**
     * Master list of every phone entry read from the provider. Selection state lives here, and
     * both the returned result and the adapter's limit count read it.
     */
    private List<UserContactBean> allContacts = new ArrayList<>();
    /**
     * Displayed subset. Search and clear refill this same list object instead of replacing it, so
     * the adapter, which received it through setNewData, sees each change after
     * notifyDataSetChanged.
     */
    private List<UserContactBean> listContacts = new ArrayList<>();

    private HelpChooseContactAdapter mAdapter;
    /**
     * Earlier choices passed in under "oldDataJson". They are used once, after loading, to
     * pre-select matching contacts.
     */
    private List<GetNotifyUserInfo> notifyUserInfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_help_choose_contact;
    }

    @Override
    protected void initView() {
        Log.i("wei_help","wei_help HelpChooseContactActivity initView");
        notifyUserInfo = (List<GetNotifyUserInfo>) getIntent().getSerializableExtra("oldDataJson");

        actionBar.setTitleRes(R.string.str_select_contact);
        initRecyclerView();
        actionBar.setRightButtonResource(R.drawable.icon_finish);
        actionBar.setOnRightButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<GetNotifyUserInfo> selectData = getSelectData();
                // 把数据传递回去
                Intent intent = new Intent();
                Gson gson = new Gson();
                // The result goes back under "ServerSettings" as a JSON array of
                // GetNotifyUserInfo; with nothing selected this is an empty array.
                intent.putExtra("ServerSettings",gson.toJson(selectData));
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        inputName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank or whitespace-only input restores the full list. Nothing happens while
                // allContacts is still empty, for example before loading finishes.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    if (allContacts.size() > 0) {
                        listContacts.clear();
                        listContacts.addAll(allContacts);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    doSearch(s.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Loading starts only from here: contacts are read at once when access is already held, or
        // later from onPermissionsGranted.
        requestPermissions();
    }

    public void requestPermissions() {
        String[] permissions = { Manifest.permission.READ_CONTACTS ,Manifest.permission.WRITE_CONTACTS};
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            EasyPermissions.requestPermissions(this, getString(R.string.request_permission_cam_tip),
                REQUEST_PERMISSIONS_CODE, permissions);
        } else {
            getDataAfterPermission();
        }
    }

    /**
     * Case-sensitive substring match on phone or name; for example, keyword "138" keeps every
     * number containing 138. Matches are added through cloneData() rather than as the master
     * entries, and toggles reach allContacts only through checkSelect(UserContactBean). When
     * allContacts is empty, the list is cleared but the adapter is not notified.
     */
    private void doSearch(String keyword) {
        listContacts.clear();
        if (allContacts.size() > 0) {
            for (UserContactBean bean : allContacts) {
                if (bean.getUserPhone().contains(keyword) || bean.getUserName().contains(keyword)) {
                    listContacts.add(bean.cloneData());
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * @return 构建数据
     */
    private List<GetNotifyUserInfo> getSelectData() {
        // Reads allContacts rather than the filtered list, so selections hidden by the current
        // search are still returned. Every entry gets isBuyer 2, and an empty string replaces a
        // null or empty phone or name.
        List<GetNotifyUserInfo> list = new ArrayList<>();
        for (UserContactBean bean : this.allContacts) {
            if (bean.isSelect()) {
                GetNotifyUserInfo.Builder builder = GetNotifyUserInfo.newBuilder();
                builder.setIsBuyer(2);
                builder.setPhoneNumber(TextUtils.isEmpty(bean.getUserPhone()) ? "" : bean.getUserPhone());
                builder.setName(TextUtils.isEmpty(bean.getUserName()) ? "" : bean.getUserName());
                list.add(builder.build());
                KLog.e();
            }
        }
        return list;
    }


    /**
     * Counts selections across allContacts. The adapter calls this to apply its maximum whatever
     * the search currently shows.
     */
    public int getAllSelectCount() {

        int result = 0;
        for (UserContactBean bean : this.allContacts) {
            if (bean.isSelect()) {
                result = result + 1;
            }
        }
        return result;
    }

    /**
     * Marks local entries whose phone equals a phone in the earlier list and counts each match. If
     * the count differs from the list size, every selection is cleared, so a partial match
     * restores nothing. Example: two saved numbers with one missing from the phone book gives 1 ≠
     * 2, and all are reset. One saved number stored under two local entries gives 2 ≠ 1 and is
     * reset too.
     */
    private void checkSelect(List<GetNotifyUserInfo> list) {
        int selectCount = 0;
        for (UserContactBean local : allContacts) {
            for (GetNotifyUserInfo server : list) {
                if (local.getUserPhone().equals(server.getPhoneNumber())) {
                    local.setSelect(true);
                    selectCount = selectCount + 1;
                }
            }
        }
        if (selectCount != list.size()) {
            for (UserContactBean local : allContacts) {
                local.setSelect(false);
            }
        }
    }

    /**
     * 更新数据
     *
     * @param bean
     */
    private void checkSelect(UserContactBean bean) {

        // Copies the tapped bean's state to every master entry with the same phone and name, so
        // duplicate entries change together.
        for (UserContactBean data : this.allContacts) {
            if (data.getUserPhone().equals(bean.getUserPhone()) && data.getUserName().equals(bean.getUserName())) {
                data.setSelect(bean.isSelect());
            }
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mAdapter = new HelpChooseContactAdapter(this);
        SpecialLineDivider decoration = new SpecialLineDivider(ResourcesCompat.getColor(getResources(), R.color.newDividerColor, null), getResources().getDimension(R.dimen.multi_item_dimen), getResources().getDimension(R.dimen.divider_padding), getResources().getDimension(R.dimen.divider_padding));
        // The divider is also drawn after the last row, with padding on both sides.
        decoration.setDrawLastItem(true);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // The adapter reports each toggle here, so allContacts, which getSelectData and the limit
        // count read, follows the displayed items.
        mAdapter.setOnContactSelectListaner(new HelpChooseContactAdapter.OnContactSelectListaner() {
            @Override
            public void selectContact(UserContactBean bean) {
                checkSelect(bean);
            }
        });

    }

    // 读取所有联系人
    private void getAllUserContact() {
        // Cleared first, so a repeated load does not append duplicates. One UserContactBean is
        // created per phone number: a contact with two numbers appears twice under the same name,
        // and contacts without a number are skipped.
        allContacts.clear();
        Cursor phones = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        try {
            if (phones != null && phones.moveToFirst()) {
                int idIdx = phones.getColumnIndex(ContactsContract.Contacts._ID);
                int nameIdx = phones.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                do {
                    String id = phones.getString(idIdx);
                    String name = phones.getString(nameIdx);
                    if (phones.getInt(phones.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                        // The current contact's numbers come from a second query filtered on its
                        // contact id.
                        Cursor pCur = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                        try {
                            if (pCur != null && pCur.moveToFirst()) {
                                do {
                                    String phone = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                    UserContactBean bean = new UserContactBean();
                                    bean.setUserName(name);
                                    bean.setUserPhone(phone);
                                    bean.setSelect(false);
                                    allContacts.add(bean);
                                } while (pCur.moveToNext());
                            }
                        } finally {
                            // Closed in finally, so the cursor is released even if reading a row
                            // throws.
                            if (pCur != null) {
                                pCur.close();
                            }
                        }
                    }
                } while (phones.moveToNext());

            }
        } finally {
            if (phones != null) {
                phones.close();
            }
        }
    }

    @Override
    protected void initPresenterData() {
        Log.i("wei_help","wei_help HelpChooseContactActivity initPresenterData");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.i("wei_help","wei_help HelpChooseContactActivity onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("wei_help","wei_help HelpChooseContactActivity onResume");
    }

    @OnClick(R.id.activity_help_choose_contact_icon_del)
    public void onViewClicked() {
        // Clearing the text also triggers onTextChanged, which restores the full list when
        // contacts are loaded.
        inputName.setText("");

        if (allContacts.size() > 0) {
            listContacts.clear();
            listContacts.addAll(allContacts);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // 读取联系人数据
        getDataAfterPermission();
    }

    private static final int REQUEST_PERMISSIONS_CODE = 1000;

    /**
     * Shows the waiting dialog, reads contacts on an IO thread inside map, then on the main thread
     * applies the earlier choices and fills the list. Pre-selection must wait until allContacts is
     * loaded, which is why it sits in the subscriber. On any error, the adapter gets an empty list
     * and the dialog is still dismissed.
     */
    private void getDataAfterPermission() {
        Log.i("wei_help","wei_help HelpChooseContactActivity getDataAfterPermission");
        showWaitingDialog();

        // The emitted empty string only starts the chain, and the returned 1 carries no data; the
        // work is the side effect on allContacts.
        Observable.just("").observeOn(Schedulers.io()).map(new Function<String, Integer>() {
            @Override
            public Integer apply(final String s) throws Exception {

                Log.i("wei_help","wei_help HelpChooseContactActivity s=" + s +", thread="+Thread.currentThread().getName());
                getAllUserContact();
                return 1;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                Log.i("wei_help","wei_help HelpChooseContactActivity ok 000 ");
                checkSelect(notifyUserInfo);
                if (allContacts != null && allContacts.size() > 0) {
                    listContacts.addAll(allContacts);
                    mAdapter.addData(listContacts);
                }
                mAdapter.setNewData(listContacts);
                dismissWaitingDialog();
                Log.i("wei_help","wei_help HelpChooseContactActivity ok 111 ");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mAdapter.setNewData(new ArrayList<UserContactBean>());
                dismissWaitingDialog();
            }
        });

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        KLog.e("onPermissionsDenied requestCode->" + requestCode);
        // Without access, the list is shown empty.
        mAdapter.setNewData(new ArrayList<UserContactBean>());

    }
}
