/*
 * Shows a preview of a form being built as a scrollable list and lets the user fill in or edit its
 * fields. The activity reads the form from its launch intent and shows its header and field list
 * through one adapter. It refreshes that adapter after every change: an event-bus message from a
 * field editor, a date picker choice or a region picker choice. Item clicks open an editor
 * activity chosen by the field's type. The region picker's three-level province, city and area
 * lists are loaded once from a bundled asset when the view is set up.
 */
package com.briverex.tdweilaiapp.sf.ui.activity.create;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.briverex.tdweilaiapp.base.http.model.province.JsonBean;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.helper.NetworkHelper;
import com.briverex.tdweilaiapp.sf.R;
import com.briverex.tdweilaiapp.sf.R2;
import com.briverex.tdweilaiapp.sf.http.model.create.SfCreateFormModel;
import com.briverex.tdweilaiapp.sf.http.model.create.SfCreateOrgFormListModel;
import com.briverex.tdweilaiapp.sf.http.model.create.SfCreateOrgFormModel;
import com.briverex.tdweilaiapp.sf.http.model.create.SfDialogFormTypeModel;
import com.briverex.tdweilaiapp.sf.ui.activity.create.form.SfCreateFormDateTimeActivity;
import com.briverex.tdweilaiapp.sf.ui.activity.create.form.SfCreateFormFirstActivity;
import com.briverex.tdweilaiapp.sf.ui.activity.create.form.SfCreateFormImgActivity;
import com.briverex.tdweilaiapp.sf.ui.activity.create.form.SfCreateFormMoreActivity;
import com.briverex.tdweilaiapp.sf.ui.activity.create.form.SfCreateFormNumberActivity;
import com.briverex.tdweilaiapp.sf.ui.activity.create.form.SfCreateFormProvinceActivity;
import com.briverex.tdweilaiapp.sf.ui.activity.create.form.SfCreateFormQuestionsAndAnswersActivity;
import com.briverex.tdweilaiapp.sf.ui.activity.create.form.SfCreateFormScoreActivity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import app.dialog.DialogManager;
import app.ui.AssetReader;
import app.view.listener.icons.IconResources;
import app.createform.CreateFormSimpleAdapter;
import app.common.StringConcat;
import app.common.model.DateUtils2;
import app.model.TaggedValue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/**
 * describe: 设备，表单
 */
public class SfFormPreviewActivity extends BaseActivity {

    /**
     * Bound by the generated view-binding class, so these must match view ids in the layout this
     * activity returns.
     */
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.createFormRv)
    public RecyclerView createFormRv;

    /**
     * Every change to orgFormListModels is followed by a setData call on this adapter with
     * orgFormModel, since the adapter is only handed the data, never told of edits.
     */
    public CreateFormSimpleAdapter formAdapter;
    public SfCreateFormModel sfCreateFormModel;
    public SfCreateOrgFormModel orgFormModel;
    /**
     * Shared, mutable list of fields: the event handler appends, replaces or removes entries, and
     * both pickers overwrite entries in place by position.
     */
    public List<SfCreateOrgFormListModel> orgFormListModels;

    /**
     * The model travels as a Parcelable extra under the same key that initView reads back.
     */
    public static void start(Context context, SfCreateFormModel model) {
        Intent intent = new Intent(context, SfFormPreviewActivity.class);
        intent.putExtra("sfCreateFormModel", model);
        context.startActivity(intent);
    }

    @Override
    public boolean isRegisterEventbus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_sf_form_preview;
    }

    @Override
    public void initView() {
        // Anything missing from the intent falls back to empty defaults below, so later code can
        // use both fields without null checks.
        sfCreateFormModel = getIntent().getParcelableExtra("sfCreateFormModel");
        if (sfCreateFormModel != null) {
            orgFormModel = sfCreateFormModel.getOrgForm();
            orgFormListModels = sfCreateFormModel.getOrgFormModel();
        }
        if (orgFormModel == null) {
            orgFormModel = new SfCreateOrgFormModel();
        }
        if (orgFormListModels == null) {
            orgFormListModels = new ArrayList<>();
        }
        // The adapter is created in initRv and reads the two fields just set, so this order
        // matters; the region data only needs to exist before a picker is opened.
        initTitleBar();
        initRv();

        initJsonData();

    }

    @Override
    public void onMainMessageEvent(TaggedValue event) {
        super.onMainMessageEvent(event);
        if (event != null && "device_sf_create_form_success".equals(event.getLabel())) {
            int position = event.getIntValue();
            SfCreateOrgFormListModel orgFormListModel = (SfCreateOrgFormListModel) event.getPayload();
            if (position == -1) {
                orgFormListModels.add(orgFormListModel);
            } else {
                orgFormListModels.set(position, orgFormListModel);
            }
            formAdapter.setData(orgFormModel, orgFormListModels);
        } else if (event != null && "device_sf_create_form_delete".equals(event.getStringValue())) {
            int position = (int) event.getPayload();
            if (position != -1) {
                orgFormListModels.remove(position);
                formAdapter.setData(orgFormModel, orgFormListModels);
            }
        }
    }

    /**
     * Gives the bar a back icon and a title, and any click on the bar closes the activity.
     */
    public final void initTitleBar() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        //设置title
        titleBar.setCenterText("智能填表");

        titleBar.setClick(v -> finish());
    }

    public final void initRv() {
        createFormRv.setLayoutManager(new LinearLayoutManager(this));
        formAdapter = new CreateFormSimpleAdapter();
        createFormRv.setAdapter(formAdapter);

        formAdapter.setData(orgFormModel, orgFormListModels);

        // Each click kind maps to one action: an option click opens the region picker, a field
        // click opens the date picker, and an item click opens the editor for that field.
        formAdapter.setListener(new CreateFormSimpleAdapter.SimpleFormListener() {
            @Override
            public void onOptionClick(SfCreateOrgFormListModel model, int p) {
                showCityPicker(model, p);
            }

            @Override
            public void onFieldClick(SfCreateOrgFormListModel model, int p) {
                showDatePicker(model, p);
            }

            @Override
            public void onItemClick(SfCreateOrgFormListModel model, int p) {
                openFormEditor(null, model, p);
            }
        });
    }

    /**
     * Any open dialog is dismissed first. The type comes from model when it is not null, otherwise
     * from formTypeModel, so at least one must be non-null. Types 1 to 8 each open their own
     * editor with the model and position; any other type opens nothing.
     */
    public final void openFormEditor(SfDialogFormTypeModel formTypeModel, SfCreateOrgFormListModel model, int p) {
        DialogManager.getInstance().dismiss();
        switch (model == null ? formTypeModel.getType() : model.getType()) {
            case 1:
                SfCreateFormFirstActivity.start(this, model, p);
                break;
            case 2:
                SfCreateFormMoreActivity.start(this, model, p);
                break;
            case 3:
                SfCreateFormQuestionsAndAnswersActivity.start(this, model, p);
                break;
            case 4:
                SfCreateFormScoreActivity.start(this, model, p);
                break;
            case 5:
                SfCreateFormNumberActivity.start(this, model, p);
                break;
            case 6:
                SfCreateFormProvinceActivity.start(this, model, p);
                break;
            case 7:
                SfCreateFormDateTimeActivity.start(this, model, p);
                break;
            case 8:
                SfCreateFormImgActivity.start(this, model, p);
                break;
        }
    }

    /**
     * Lets the user pick a date for field p and writes it back as the field's answer. p must be a
     * valid index in orgFormListModels, because the result is stored with set.
     */
    public void showDatePicker(SfCreateOrgFormListModel model, int p) {
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        Calendar pickStartTime = Calendar.getInstance();
        Calendar pickEndTime = Calendar.getInstance();
        // The six flags enable year, month, day, hour, minute and second columns. Time type 0
        // shows only the date; any other value also shows hour and minute. Seconds are never
        // shown.
        final boolean[] checkedTypes = model.getTimeType() == 0 ? new boolean[]{true, true, true, false, false, false} : new boolean[]{true, true, true, true, true, false};

        //Calendar 的月份从0开始
        pickStartTime.set(2016, 0, 1);
        // Month 11 is December, so the range runs from 1 January 2016 to 31 December 2100. The
        // picker opens on the current time.
        pickEndTime.set(2100, 11, 31);

        //时间选择器
        TimePickerBuilder timeBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The answer format matches the enabled columns: for example, time type 0 gives
                // "2024-03-05", and otherwise it gives "2024-03-05 14:30".
                model.setAnswer(DateUtils2.INTERFACE.format(date,
                        model.getTimeType() == 0 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm"));
                orgFormListModels.set(p, model);
                formAdapter.setData(orgFormModel, orgFormListModels);
            }
        });
        timeBuilder.setType(checkedTypes);
        timeBuilder.setCancelText("取消");
        timeBuilder.setSubmitText("确认");
        timeBuilder.setContentTextSize(18);
        timeBuilder.setTitleSize(20);
        timeBuilder.setOutSideCancelable(false);
        timeBuilder.isCyclic(true);
        timeBuilder.setTitleColor(0xFF333333);
        timeBuilder.setSubmitColor(0xFF333333);
        timeBuilder.setTitleBgColor(0xFFFFFFFF);
        timeBuilder.setBgColor(0xFFFFFFFF);
        timeBuilder.setDate(calendar);
        timeBuilder.setRangDate(pickStartTime, pickEndTime);
        timeBuilder.setLabel("年", "月", "日", "时", "分", "秒");
        timeBuilder.isCenterLabel(false);
        timeBuilder.isDialog(false);
        timeBuilder.build().show();
    }

    /**
     * These three lists are parallel: provinces[i] has its city names in cityNames[i], and
     * areaNames[i][c] holds the areas of city c in province i. The picker depends on these indices
     * lining up.
     */
    public List<JsonBean> provinces = new ArrayList<>();//省
    public ArrayList<ArrayList<String>> cityNames = new ArrayList<>();//市区
    public ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();//区县 的三级

    /**
     * Region answers come from the three selected indices. For example, indices 0, 1 and 2 give
     * the first province's name, its second city and that city's third area. A level with no data
     * gives an empty string.
     */
    public final void showCityPicker(SfCreateOrgFormListModel model, int p) {
        //选项选择器
        OptionsPickerBuilder optionsBuilder = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String province = provinces.size() > 0 ?
                    provinces.get(options1).getPickerViewText() : "";
            String city = (cityNames.size() > 0 && cityNames.get(options1).size() > 0) ?
                    cityNames.get(options1).get(options2) : "";
            String area = (cityNames.size() > 0 && areaNames.get(options1).size() > 0
                    && areaNames.get(options1).get(options2).size() > 0) ?
                    areaNames.get(options1).get(options2).get(options3) : "";

            pickedProvince = province;
            pickedCity = city;
            pickedArea = area;

            // The three parts are joined with StringConcat and stored as the field's answer; p
            // must be a valid index for set.
            String tx = StringConcat.concat(pickedProvince, pickedCity, pickedArea);
            model.setAnswer(tx);
            orgFormListModels.set(p, model);
            formAdapter.setData(orgFormModel, orgFormListModels);
        });
        optionsBuilder.setSubmitText("确定");//确定按钮文字
        optionsBuilder.setCancelText("取消");//取消按钮文字
        optionsBuilder.setTitleText("城市选择");//标题
        optionsBuilder.setSubCalSize(18);
        optionsBuilder.setTitleSize(20);
        optionsBuilder.setSubmitColor(0xFF333333);
        optionsBuilder.setCancelColor(0xFF333333);
        optionsBuilder.setTitleColor(0xFF333333);
        optionsBuilder.setBgColor(0xFFffffff);
        optionsBuilder.setTitleBgColor(0xFFffffff);
        optionsBuilder.setContentTextSize(16);
        optionsBuilder.setDividerColor(0xFF333333);
        optionsBuilder.setTextColorCenter(0xFF333333);
        // No column wraps around, unlike the date picker, which is cyclic.
        optionsBuilder.setCyclic(false, false, false);
        OptionsPickerView pvOptions = optionsBuilder.build();

        // The three lists are handed over in their current state, so they must already be filled
        // by initJsonData.
        pvOptions.setPicker(provinces, cityNames, areaNames);//三级选择器
        pvOptions.show();
    }

    /**
     * 解析数据
     */
    public final void initJsonData() {//解析数据

        // Reads province.json from the app's assets and parses it into provinces; a parse failure
        // leaves the list empty or partial instead of throwing.
        String JsonData = new AssetReader().readAssetText(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseProvinces(JsonData);//转成实体

        /**
         * 添加省份数据
         */
        provinces = jsonBean;

        /**
         * 添加城市数据
         */
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            // Entries are added in city order, so city c's name and its area list share index c.
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCity().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCity().get(c).getName();
                cityList.add(CityName);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                // The areas are copied into a new list, so the picker's lists are separate from
                // the parsed beans.
                city_AreaList.addAll(jsonBean.get(i).getCity().get(c).getArea());
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            cityNames.add(cityList);//添加城市数据

            /**
             * 添加地区数据
             */
            areaNames.add(province_AreaList);//添加地区数据
        }
    }

    /**
     * Hold the last confirmed region parts; each confirm in the region picker overwrites them.
     */
    public String pickedProvince;
    public String pickedCity;
    public String pickedArea;

    /**
     * Parses a JSON array of provinces and fills one JsonBean per element through
     * NetworkHelper.getObjectAll. Any exception is printed and parsing stops, returning the beans
     * built so far, which may be none.
     */
    public ArrayList<JsonBean> parseProvinces(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>(0);
        try {
            JSONArray data = new JSONArray(result);
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = new JsonBean();
                NetworkHelper.getObjectAll(entity, data.optJSONObject(i));
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
