/*
 * Lets the user create a new delivery address or edit one passed in, then saves it through the
 * address API. onCreate reads the int extra "type", where 0 means add. For editing it also reads
 * the serializable "data" bean and fills the form from it. Tapping the region field starts
 * selectArea, which fetches one level of areas at a time and chains itself from province to city
 * to county to town, writing each choice into the shared mUserAddress bean. The confirm button
 * runs doSubmit, which checks the form and passes the fields to getAddressSave; a successful save
 * posts an EventBus event and closes the screen.
 */
package com.apple.hera.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apple.hera.R;
import com.apple.hera.bean.AddressBean;
import com.apple.hera.bean.UserAddressBean;
import com.apple.hera.dialog.dialog.GlobalJDSelectDialog;
import com.apple.hera.presenter.RetrofitClient;
import com.apple.hera.presenter.RxScheduler;
import com.apple.hera.presenter.Subs;
import com.apple.hera.utils.ButtonUtils;
import com.apple.hera.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户收货地址编辑或者新增
 */
public class UserAddressAddActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.edit_name)
    EditText edit_name;
    @BindView(R.id.edit_phone)
    EditText edit_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.edit_address)
    EditText edit_address;
    @BindView(R.id.switch_address)
    Switch switch_address;

    //用户收货地址
    private UserAddressBean.AddressesBean mUserAddress = new UserAddressBean.AddressesBean();
    /**
     * Copied from the intent's "type" extra. 0 selects add mode and any other value selects edit
     * mode; doSubmit sends an empty id only when it is 0.
     */
    private int type = 0;//是否是编辑还是新增
    /**
     * True for a new address, and on the edit path when no address bean came in. Only when it is
     * true does doSubmit require a county to be chosen.
     */
    private boolean isAdd = false;
    /**
     * Follows the switch and is sent as the default flag on save; in edit mode it starts from the
     * bean's value.
     */
    private boolean is_default = false;

    @OnClick(R.id.lly_back)
    public void lly_back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_address_add);
        ButterKnife.bind(this);

        // Defaults to 0, so a caller that passes no "type" gets add mode.
        type = getIntent().getIntExtra("type", 0);

        //初始化地址
        if (type == 0) {
            tv_title.setText("新增收货地址");
            isAdd = true;
        } else {
            tv_title.setText("编辑收货地址");
            // Without a "data" extra, mUserAddress keeps the empty bean made at declaration, so
            // isAdd stays false and the form stays blank; a "data" extra holding null makes isAdd
            // true.
            if (getIntent().hasExtra("data"))
                mUserAddress = (UserAddressBean.AddressesBean) getIntent().getSerializableExtra("data");
            isAdd = (mUserAddress == null);
            if (!isAdd) {
                edit_name.setText(mUserAddress.getName());
                edit_phone.setText(mUserAddress.getPhone());

                //显示省市区镇
                tv_address.setText(String.format("%s %s %s %s", mUserAddress.getProvince_text(), mUserAddress.getCity_text(), mUserAddress.getCounty_text(), mUserAddress.getTown_text()));

                edit_address.setText(mUserAddress.getParticular());

                is_default = mUserAddress.isIs_default();
                switch_address.setChecked(is_default);
            }
        }
        // Keeps is_default in step with the switch so doSubmit reads the current choice.
        switch_address.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                is_default = true;
            } else {
                is_default = false;
            }
        });
    }

    /**
     * 选择所在省市区
     */
    @OnClick(R.id.tv_address)
    public void tv_address() {
        if (ButtonUtils.isFastDoubleClick(R.id.tv_address)) return;
        // Level 0 with parent id "0" fetches the province list and starts the chain again,
        // overwriting the earlier regions as each new level is picked.
        selectArea(0, "0");
    }

    /**
     * 确认 提交
     */
    @OnClick(R.id.tv_sure)
    public void tv_sure() {
        if (ButtonUtils.isFastDoubleClick(R.id.tv_sure)) return;
        doSubmit();
    }

    /**
     * 逐级选择省、市、区、镇
     *
     * @param type 当前选择的级别
     * @param pid  上一级的id
     */
    private void selectArea(int type, String pid) {
        // Each call fetches the children of pid through the API and handles the result on the main
        // thread.
        RetrofitClient.getInstance().getApi("1.0.0").GetAreaRelevancy(pid).compose(RxScheduler.Flo_io_main()).subscribe(new Subs<AddressBean>() {
            @Override
            public void onSuccess(AddressBean model) {
                // An empty list ends the chain: when a county has no towns, the town id becomes
                // "0" with empty text, so submit sends "0," for the town.
                if (model.getAreas().size() == 0) {
                    if (UserAddressAddActivity.this.type == 0) {
                        mUserAddress.setTown_id("0");
                        mUserAddress.setTown_text("");
                    } else {
                        mUserAddress.setTown_id("0");
                        mUserAddress.setTown_text("");
                    }
                } else {
                    // Inside this callback, type is this method's parameter (the level being
                    // chosen), not the activity's add/edit field, which is read through
                    // UserAddressAddActivity.this. Picking index i at level 0, 1 or 2 stores that
                    // area's id and name and recurses one level down with that id as parent. For
                    // example, picking a province with id p calls selectArea(1, p) to list its
                    // cities.
                    GlobalJDSelectDialog dialog = new GlobalJDSelectDialog(UserAddressAddActivity.this, model.getAreas(), index -> {
                        if (type == 0) {
                            mUserAddress.setProvince_id(model.getAreas().get(index).getId());
                            mUserAddress.setProvince_text(model.getAreas().get(index).getName());
                            selectArea(1, mUserAddress.getProvince_id());
                        } else if (type == 1) {
                            mUserAddress.setCity_id(model.getAreas().get(index).getId());
                            mUserAddress.setCity_text(model.getAreas().get(index).getName());
                            selectArea(2, mUserAddress.getCity_id());
                        } else if (type == 2) {
                            mUserAddress.setCounty_id(model.getAreas().get(index).getId());
                            mUserAddress.setCounty_text(model.getAreas().get(index).getName());
                            // The town request is asynchronous, so the three-part text below
                            // appears first and is replaced by the four-part text if a town is
                            // later picked.
                            selectArea(3, mUserAddress.getCounty_id());

                            tv_address.setText(String.format("%s %s %s", mUserAddress.getProvince_text(), mUserAddress.getCity_text(), mUserAddress.getCounty_text()));
                        } else {
                            // Level 3 is the last one: a town pick stores the town and makes no
                            // further request.
                            mUserAddress.setTown_id(model.getAreas().get(index).getId());
                            mUserAddress.setTown_text(model.getAreas().get(index).getName());

                            tv_address.setText(String.format("%s %s %s %s", mUserAddress.getProvince_text(), mUserAddress.getCity_text(), mUserAddress.getCounty_text(), mUserAddress.getTown_text()));
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onFail(String msg) {
                // A failed request clears the town the same way an empty list does.
                if (UserAddressAddActivity.this.type == 0) {
                    mUserAddress.setTown_id("0");
                    mUserAddress.setTown_text("");
                } else {
                    mUserAddress.setTown_id("0");
                    mUserAddress.setTown_text("");
                }
            }
        });
    }

    /**
     * 提交编辑收货地址之后的内容
     */
    private void doSubmit() {
        String name = edit_name.getText().toString();
        // Spaces are removed before the checks, so "123 456" is tested and sent as "123456".
        String phone = edit_phone.getText().toString().replaceAll(" ", "");
        String particular = edit_address.getText().toString();

        if (TextUtils.isEmpty(name)) {
            Toast.makeText(UserAddressAddActivity.this, "请填写联系人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(UserAddressAddActivity.this, "请填写电话号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The format check is left to Utils.checkPhone; a number that fails it stops the submit
        // with a toast.
        if (!Utils.checkPhone(phone)) {
            Toast.makeText(UserAddressAddActivity.this, "请正确输入电话号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // In edit mode with a loaded bean the county check is skipped, and the bean's existing
        // region values are sent as they are.
        if (isAdd) {
            if (TextUtils.isEmpty(mUserAddress.getCounty_id())) {
                Toast.makeText(UserAddressAddActivity.this, "请选择所在省市区", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (TextUtils.isEmpty(particular)) {
            Toast.makeText(UserAddressAddActivity.this, "请填写详细地址", Toast.LENGTH_SHORT).show();
            return;
        }
        // The bean is updated before the request, so it holds the form's name, phone and detail
        // even if the save fails.
        mUserAddress.setName(name);
        mUserAddress.setPhone(phone);
        mUserAddress.setParticular(particular);
        // The first argument carries the address id: empty when adding, the bean id when editing.
        // Each region goes as "id,text", and an empty or unchosen town is sent as "0" with empty
        // text, the same values selectArea stores when there is no town.
        getAddressSave(type == 0 ? "" : mUserAddress.getId(), name, phone,
                String.format("%s,%s", mUserAddress.getProvince_id(), mUserAddress.getProvince_text()),
                String.format("%s,%s", mUserAddress.getCity_id(), mUserAddress.getCity_text()),
                String.format("%s,%s", mUserAddress.getCounty_id(), mUserAddress.getCounty_text()),
                String.format("%s,%s", TextUtils.isEmpty(mUserAddress.getTown_id()) ? "0" : mUserAddress.getTown_id(), mUserAddress.getTown_text() == null ? "" : mUserAddress.getTown_text()),
                particular, is_default);
    }

    /**
     * 新增或编辑用户收货地址
     *
     * @param id
     */
    private void getAddressSave(String id, String name, String phone, String province, String city, String county, String town, String particular, boolean is_default) {
        // This callback handles only success: it posts the string event "app.recording.num" to
        // subscribers and closes the screen.
        RetrofitClient.getInstance().getApi("1.0.0").PostAddressSave(id, name, phone, province, city, county, town, particular, is_default).compose(RxScheduler.Flo_io_main()).subscribe(new Subs<Object>() {
            @Override
            public void onSuccess(Object object) {
                EventBus.getDefault().post("app.recording.num");
                finish();
            }
        });
    }
}
