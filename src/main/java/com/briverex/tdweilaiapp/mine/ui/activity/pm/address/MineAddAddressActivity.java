/*
 * Shows a form for adding a delivery address or editing an existing one. The mode depends on
 * whether an address bean came in the launching intent. In edit mode the fields are prefilled and
 * the delete icon and default-address switch are shown. Region names come from the province.json
 * asset, which is parsed into three index-aligned lists that drive a three-level picker;
 * confirming the picker stores the chosen names in selectedProvince/City/Area. save checks the
 * fields and sends them through MineShopApi. A successful save or delete posts the
 * mine_address_delete tag on EventBus and closes the screen; MineAddressListActivity reloads its
 * list when it receives that tag.
 */
package com.briverex.tdweilaiapp.mine.ui.activity.pm.address;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.http.model.province.JsonBean;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.helper.NetworkHelper;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.R2;
import com.briverex.tdweilaiapp.mine.http.model.address.MineAddressListBean;

import app.ui.AssetReader;
import app.ui.dialog.LoadingDialog;
import app.view.listener.RightClickListener;
import app.view.listener.icons.IconResources;
import app.common.KeyboardUtils;
import app.common.MaxLengthInputFilter;
import app.common.StringConcat;
import app.model.TaggedValue;
import app.mine.api.MineShopApi;
import app.mine.address.callback.AddressDefaultCallback;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class MineAddAddressActivity extends BaseActivity {

    /**
     * Intent extra key that launch writes the address bean under and initView reads it back from;
     * a null bean under this key means add mode.
     */
    public static String EXTRA_ADDRESS_BEAN = "mineAddressListBean";
    /**
     * The annotations use R2 ids, the constant copies Butter Knife needs in library modules;
     * MineAddAddressActivity_ViewBinding assigns these same fields through the matching R ids.
     */
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.addressName)
    public AppCompatEditText addressName;
    @BindView(R2.id.addressPhone)
    public AppCompatEditText addressPhone;
    @BindView(R2.id.addressPostCode)
    public AppCompatEditText addressPostCode;
    @BindView(R2.id.address)
    public AppCompatTextView address;
    @BindView(R2.id.addressDetail)
    public AppCompatEditText addressDetail;
    @BindView(R2.id.switchs)
    public Switch switchs;
    @BindView(R2.id.saveAddress)
    public AppCompatTextView saveAddress;
    @BindView(R2.id.line)
    public View line;
    @BindView(R2.id.defaultAddressText)
    public AppCompatTextView defaultAddressText;
    @BindView(R2.id.bottomLine)
    public View bottomLine;
    /**
     * Three parallel lists indexed by the picker's wheel positions: provinceList[i] is a province,
     * cityList[i][c] holds its city names, and areaList[i][c][a] holds the area names of each
     * city.
     */
    public List<JsonBean> provinceList = new ArrayList<>();
    public ArrayList<ArrayList<String>> cityList = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> areaList = new ArrayList<>();
    public MineAddressListBean addressBean;
    /**
     * The region names passed to saveAddress. In edit mode they start from the bean, so saving
     * without reopening the picker keeps the stored region. Each picker confirmation overwrites
     * them.
     */
    public String selectedProvince;
    public String selectedCity;
    public String selectedArea;

    @Override
    public int getLayoutId() {
        return R.layout.ac_mine_add_address;
    }

    @Override
    public void initView() {
        // Null when launch was given null data; this one value decides the title, the delete icon
        // and whether the default switch is shown.
        addressBean = getIntent().getParcelableExtra(EXTRA_ADDRESS_BEAN);
        addressName.setFilters(new InputFilter[]{new MaxLengthInputFilter(10)});
        titleBar.setLeftIcon(IconResources.RETURN_BLACK);
        titleBar.setCenterText(addressBean == null ? "添加收货地址" : "编辑收货地址");
        if (addressBean != null) {
            titleBar.setRightContent(R.drawable.mine_address_delete);
            line.setVisibility(View.VISIBLE);
            defaultAddressText.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
            switchs.setVisibility(View.VISIBLE);
            // Only an isDefault value of 1 counts as default. The switch is checked here, before
            // bindListeners attaches its listener, so prefilling it sends no setDefaultAddress
            // request.
            boolean isDefault = addressBean.getIsDefault() == 1;
            switchs.setChecked(isDefault);
            addressName.setText(addressBean.getReceiver());
            addressPhone.setText(addressBean.getMobile());
            addressPostCode.setText(addressBean.getCityCode());
            address.setText(StringConcat.concat(addressBean.getProvince(), addressBean.getCity(), addressBean.getDistrict()));
            addressDetail.setText(addressBean.getAddress());
            selectedProvince = addressBean.getProvince();
            selectedCity = addressBean.getCity();
            selectedArea = addressBean.getDistrict();
        } else {
            line.setVisibility(View.GONE);
            defaultAddressText.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
            switchs.setVisibility(View.GONE);
        }

        // The region lists must be filled before the address view can open the picker. Listeners
        // are attached last, so the switch state set above fires nothing.
        initAddressData();
        bindListeners();

    }

    /**
     * Shared click handler for the address and save views, chosen by view id; it hides the
     * keyboard before opening the picker.
     */
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.address) {
            KeyboardUtils.hideKeyboard(address);
            showAddressPicker();

        } else if (id == R.id.saveAddress) {
            save();
        }
    }

    /**
     * Derives cityList and areaList from provinceList so that one index triple addresses all three
     * levels. For example, a province with 2 cities whose second city has 3 areas gives
     * cityList.get(i).size() == 2 and areaList.get(i).get(1).size() == 3. It must run only once,
     * because provinceList is replaced while the other two lists are appended to.
     */
    public final void initAddressData() {
        provinceList = parseProvinces(new AssetReader().readAssetText(this, "province.json"));

        for (int i = 0; i < provinceList.size(); i++) {
            ArrayList<String> cityArray = new ArrayList<>();
            ArrayList<ArrayList<String>> areaArray = new ArrayList<>();

            for (int c = 0; c < provinceList.get(i).getCity().size(); c++) {
                String cityName = provinceList.get(i).getCity().get(c).getName();
                cityArray.add(cityName);
                ArrayList<String> areas = new ArrayList<>();
                // Copies the area names into a new list rather than reusing the bean's list.
                areas.addAll(provinceList.get(i).getCity().get(c).getArea());
                areaArray.add(areas);
            }
            cityList.add(cityArray);
            areaList.add(areaArray);
        }
    }

    /**
     * Checks the fields in form order and stops at the first empty or invalid one with a toast.
     * Only when every check passes does it show the loading dialog and send addressBean (null in
     * add mode) together with the form values.
     */
    public final void save() {

        if (TextUtils.isEmpty(addressName.getText().toString())) {
            showToast("请填写收货人");
            return;
        }

        if (TextUtils.isEmpty(addressPhone.getText().toString())) {
            showToast("请填写手机号码");
            return;
        }

        // Only a minimum length is checked: a 10-character entry is rejected, and 11 or more
        // characters pass.
        if (addressPhone.getText().toString().length() < 11) {
            showToast("请填写正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(addressPostCode.getText().toString())) {
            showToast("请填写邮政编码");
            return;
        }

        // The region is checked through the text the picker fills in, not through the selected*
        // fields.
        if (TextUtils.isEmpty(address.getText().toString())) {
            showToast("请选择地区");
            return;
        }

        if (TextUtils.isEmpty(addressDetail.getText().toString())) {
            showToast("请填写详细地址");
            return;
        }

        LoadingDialog.showLoading(this);
        MineShopApi.saveAddress(addressBean, addressName.getText().toString()
                , addressPhone.getText().toString()
                , selectedProvince, selectedCity
                , selectedArea
                , addressDetail.getText().toString()
                , addressPostCode.getText().toString()
                , new INetworkHelper<String>() {
                    @Override
                    public void success(String data) {
                        LoadingDialog.dismissLoading();
                        // Posts the same tag that deletion uses; MineAddressListActivity reloads
                        // its list when it receives that tag.
                        EventBus.getDefault().post(new TaggedValue("mine_address_delete"));
                        finish();
                    }

                    @Override
                    public void error(int code, String message) {
                        // On failure the screen stays open and keeps the entered values.
                        LoadingDialog.dismissLoading();
                        showToast(message);
                    }
                });
    }

    //解析数据
    public ArrayList<JsonBean> parseProvinces(String result) {
        // Maps each array element onto a new JsonBean through NetworkHelper.getObjectAll. Any
        // exception is printed, and the entries parsed before it are returned, so bad JSON yields
        // an empty or partial list.
        ArrayList<JsonBean> list = new ArrayList<>(0);
        try {
            JSONArray data = new JSONArray(result);
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = new JsonBean();
                NetworkHelper.getObjectAll(entity, data.optJSONObject(i));
                list.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Builds a new picker over the region lists on each call and shows it; the confirm callback
     * turns the three chosen positions back into names.
     */
    public final void showAddressPicker() {

        OptionsPickerBuilder build = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String province = provinceList.size() > 0 ? provinceList.get(options1).getPickerViewText() : "";
            // Each level falls back to an empty string when its list is empty, which leaves a
            // blank part in the joined address text.
            String city = "";
            if (cityList.size() > 0 && cityList.get(options1).size() > 0) {
                city = cityList.get(options1).get(options2);
            }
            String area = "";
            if (cityList.size() > 0 && areaList.get(options1).size() > 0
                    && areaList.get(options1).get(options2).size() > 0) {
                area = areaList.get(options1).get(options2).get(options3);
            }

            // save sends these stored names, not the text shown in the address view.
            selectedProvince = province;
            selectedCity = city;
            selectedArea = area;
            address.setText(StringConcat.concat(province, city, area));
        });


        build.setSubmitText("确定");
        build.setCancelText("取消");
        build.setTitleText("城市选择");
        build.setSubCalSize(18);
        build.setTitleSize(20);

        build.setTitleColor(0xFF333333);
        build.setSubmitColor(0xFF333333);
        build.setCancelColor(0xFF333333);
        build.setTitleBgColor(0xFFFFFFFF);
        build.setBgColor(0xFFFFFFFF);
        build.setContentTextSize(16);
        build.setDividerColor(0xFF333333);
        build.setTextColorCenter(0xFF333333);


        // None of the three wheels wraps from its last item back to its first.
        build.setCyclic(false, false, false);
        OptionsPickerView pickerView = build.build();


        // The lists must stay index-aligned so that choosing a province shows its own cities and
        // areas on the linked wheels.
        pickerView.setPicker(provinceList, cityList, areaList);
        pickerView.show();
    }

    public final void bindListeners() {
        // The left title action closes the screen. The right action is the delete icon set only in
        // edit mode, and the null check makes it do nothing in add mode.
        titleBar.setClick(new RightClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }

            @Override
            public void rightClick(View view) {
                if (addressBean != null) {
                    LoadingDialog.showLoading(MineAddAddressActivity.this);
                    MineShopApi.deleteAddress(StringConcat.concat(addressBean.getId()), new INetworkHelper<String>() {
                        @Override
                        public void success(String data) {
                            LoadingDialog.dismissLoading();
                            EventBus.getDefault().post(new TaggedValue("mine_address_delete"));
                            finish();
                        }

                        @Override
                        public void error(int code, String message) {
                            LoadingDialog.dismissLoading();
                            showToast(message);
                        }
                    });
                }
            }
        });

        address.setOnClickListener(view -> onClick(view));
        saveAddress.setOnClickListener(view -> onClick(view));

        // Only switching on sends a request; switching off does nothing. AddressDefaultCallback
        // receives this activity and handles the response.
        switchs.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                LoadingDialog.showLoading(MineAddAddressActivity.this);
                MineShopApi.setDefaultAddress(StringConcat.concat(addressBean.getId()), new AddressDefaultCallback(MineAddAddressActivity.this));
            }
        });
    }

    /**
     * Pass null to open the screen in add mode, or an existing address bean to edit that address.
     */
    public static void launch(Context context, MineAddressListBean data) {
        Intent intent = new Intent(context, MineAddAddressActivity.class);
        intent.putExtra(EXTRA_ADDRESS_BEAN, data);
        context.startActivity(intent);
    }
}
