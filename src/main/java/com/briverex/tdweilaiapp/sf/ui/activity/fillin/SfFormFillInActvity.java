/*
 * Shows one form's questions in a list, collects the user's answers and submits them. initView
 * reads the form id, date and mode from the intent. It then sets up the list adapter, loads the
 * province, city and area tables from an asset, and fetches the form. Adapter callbacks and the
 * city, date and image pickers all write into the shared answers map, and answers to required
 * questions also go into requiredAnswers. submitForm sends only once requiredAnswers holds as many
 * entries as loadFormData counted required questions, and imageQuestion carries an image question
 * through the permission, gallery and upload steps.
 */
package com.briverex.tdweilaiapp.sf.ui.activity.fillin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.briverex.tdweilaiapp.base.http.model.province.JsonBean;
import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.http.helper.NetworkHelper;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.sf.R;
import com.briverex.tdweilaiapp.sf.http.model.SfFormFillInModel;
import com.briverex.tdweilaiapp.sf.http.model.create.SfCreateOrgFormListModel;
import com.briverex.tdweilaiapp.sf.http.model.fillin.SfFillInModel;
import com.briverex.tdweilaiapp.sf.ui.activity.SfFormSuccessActivity;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import app.common.StorageManager;
import app.common.StringConcat;
import app.data.AppContext;
import app.image.ImageLoader;
import app.network.api.OssUploader;
import app.sf.http.SfFormRequest;
import app.ui.AssetReader;
import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;
import sf.fillin.adapter.CreateFormAdapter;
import app.common.model.DateUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class SfFormFillInActvity extends BaseActivity {

    /**
     * Intent extra keys, shared by start and initView so the sender and the reader agree.
     */
    public static String KEY_TYPE = "type";
    public static String KEY_DATE = "time";

    @BindView(R.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R.id.fillInFormRv)
    public RecyclerView fillInFormRv;
    @BindView(R.id.submit)
    public AppCompatTextView submit;

    public String formId;
    /**
     * Mode read from the intent; 1 is the only value that shows the submit button, and the same
     * value is handed to the adapter.
     */
    public int type;
    public String date;

    public CreateFormAdapter adapter;

    //缓存填写的答案
    public Map<String, Object> answers = new HashMap<>();
    //缓存填写的必填答案
    public Map<String, Object> requiredAnswers = new HashMap<>();

    /**
     * Set by loadFormData and stays null until the form request succeeds.
     */
    public SfFormFillInModel formModel;

    /**
     * Questions of the loaded form; adapter positions index into this list, and the pickers
     * replace entries in it before refreshing the adapter.
     */
    public List<SfCreateOrgFormListModel> formDataList;

    /**
     * Number of required questions, counted once in loadFormData; submitForm compares it with the
     * size of requiredAnswers.
     */
    public int requiredFilledCount = 0;

    /**
     * Parallel tables built by initCityData: cityNames.get(i) holds the city names of
     * cityList.get(i), and areaNames.get(i).get(j) holds the areas of that city.
     */
    public List<JsonBean> cityList = new ArrayList<>();
    public ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();
    /**
     * Last selection of the city picker, joined into the address answer.
     */
    public String selectedProvince, selectedCity, selectedArea;
    //正在选图片的图片题
    public SfCreateOrgFormListModel imageQuestion;

    @Override
    public int getLayoutId() {
        return R.layout.ac_sf_form_fill_in;
    }

    /**
     * Order matters: initRv creates the adapter that loadFormData's callback fills, and
     * initCityData builds the tables the city picker reads. A missing type extra defaults to 1,
     * which shows the submit button.
     */
    @Override
    public void initView() {
        AppContext.INTERFACE.pushTempActivity(this);
        formId = getIntent().getStringExtra("formid");
        date = getIntent().getStringExtra(KEY_DATE);
        type = getIntent().getIntExtra(KEY_TYPE, 1);

        submit.setVisibility(type == 1 ? View.VISIBLE : View.GONE);

        initTitleBar();
        initRv();
        initCityData();
        loadFormData();
    }

    /**
     * Routes each adapter event to its answer store: address and date questions open pickers,
     * image questions ask for storage permission first, and radio, checkbox and text questions
     * write straight into answers.
     */
    public final void initRv() {
        fillInFormRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CreateFormAdapter(type);
        fillInFormRv.setAdapter(adapter);

        adapter.setListener(new CreateFormAdapter.CreateFormListener() {
            @Override
            public void onEditClick(SfCreateOrgFormListModel model, int position) {
                showCityPicker(model, position);
            }

            @Override
            public void onItemClick(SfCreateOrgFormListModel bean, int pos) {
                imageQuestion = bean;
                requestPermission(10001, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            @Override
            public void onSubmitClick(SfCreateOrgFormListModel model, int position) {
                showDatePicker(model, position);
            }

            // Stores the tag of the checked button as the answer; for a required question it
            // counts as filled from the first choice on, since nothing here removes a radio
            // answer.
            @Override
            public void onRadioChanged(int formPos, RadioGroup radioGroup, int checkId) {
                answers.put(formDataList.get(formPos).getId(), radioGroup.findViewById(checkId).getTag());
                if (formDataList.get(formPos).getIsBt() == 1) {
                    requiredAnswers.put(formDataList.get(formPos).getId(), radioGroup.findViewById(checkId).getTag());
                }
            }

            // Keeps the set in answers even when empty, so an emptied checkbox question is
            // submitted as an empty string, but drops it from requiredAnswers so it no longer
            // counts as filled.
            @Override
            public void onCheckChanged(int formPos, Set<String> checkSet) {
                answers.put(formDataList.get(formPos).getId(), checkSet);
                if (formDataList.get(formPos).getIsBt() == 1) {
                    if (checkSet.isEmpty()) {
                        requiredAnswers.remove(formDataList.get(formPos).getId());
                    } else {
                        requiredAnswers.put(formDataList.get(formPos).getId(), checkSet);
                    }
                }
            }

            // An over-long answer is only reported with a toast; the previous answer for that
            // question stays in place.
            @Override
            public void onTextChanged(int formPos, String answerContent, boolean exitOverWords) {
                if (exitOverWords) {
                    showToast("问题回答不能超过300个汉字");
                } else {
                    answers.put(formDataList.get(formPos).getId(), answerContent);
                    if (formDataList.get(formPos).getIsBt() == 1) {
                        if (requiredAnswers.containsKey(formDataList.get(formPos).getId()) && answerContent.equals("")) {
                            requiredAnswers.remove(formDataList.get(formPos).getId());
                        } else {
                            requiredAnswers.put(formDataList.get(formPos).getId(), answerContent);
                        }

                    }
                }
            }
        });
    }

    @OnClick(R.id.submit)
    public void onClick(View view) {
        submitForm();
    }

    /**
     * Runs after the storage permission asked for in onItemClick is granted; opens the gallery for
     * a single compressed image and reuses 10001 as the request code that onActivityResult checks.
     */
    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        StorageManager.INTERFACE.createDirs();
        PictureSelectionModel selection = PictureSelector.create(this).openGallery(PictureMimeType.ofImage());
        selection.selectionMode(1);
        selection.compress(true);
        selection.compressSavePath(StorageManager.INTERFACE.getCompressPath());
        selection.imageEngine(ImageLoader.create());
        selection.forResult(10001);
    }

    /**
     * 选好的图片上传后，它的地址就是图片题的答案
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and a cancelled pick.
        if (requestCode != 10001 || resultCode != RESULT_OK) return;
        // Copied into a local so the upload callback writes to the question the image was picked
        // for, even if another image question is tapped meanwhile.
        SfCreateOrgFormListModel item = imageQuestion;
        LoadingDialog.showLoading(this);
        // Only the first selected file's compressed path is uploaded; the callback moves to the UI
        // thread before touching the dialog and the adapter.
        OssUploader.uploadFile(PictureSelector.obtainMultipleResult(data).get(0).getCompressPath(), url -> runOnUiThread(() -> {
            LoadingDialog.dismissLoading();
            item.setAnswer(url);
            recordAnswer(item);
            adapter.setData(formModel, formDataList);
        }));
    }

    /**
     * 地区、日期、图片题选好的答案记进缓存，必填题也记进必填答案
     */
    public final void recordAnswer(SfCreateOrgFormListModel item) {
        answers.put(item.getId(), item.getAnswer());
        if (item.getIsBt() == 1) requiredAnswers.put(item.getId(), item.getAnswer());
    }

    /**
     * 城市选择
     */
    public final void showCityPicker(SfCreateOrgFormListModel model, int pos) {
        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置city
            selectedProvince = cityList.size() > 0 ?
                    cityList.get(options1).getPickerViewText() : "";
            selectedCity = cityNames.size() > 0 && cityNames.get(options1).size() > 0 ?
                    cityNames.get(options1).get(option2) : "";
            selectedArea = cityNames.size() > 0 && areaNames.get(options1).size() > 0 &&
                    areaNames.get(options1).get(option2).size() > 0 ?
                    areaNames.get(options1).get(option2).get(options3) : "";

            model.setAnswer(StringConcat.concat(selectedProvince, selectedCity, selectedArea));
            recordAnswer(model);

            formDataList.set(pos, model);
            adapter.setData(formModel, formDataList);
        });
        pickerBuilder.setSubmitText("确定");//确定按钮文字
        pickerBuilder.setCancelText("取消");//取消按钮文字
        pickerBuilder.setTitleText("城市选择");//标题
        pickerBuilder.setSubCalSize(18);
        pickerBuilder.setTitleSize(20);
        pickerBuilder.setSubmitColor(0xFF333333);
        pickerBuilder.setCancelColor(0xFF333333);
        pickerBuilder.setTitleColor(0xFF333333);
        pickerBuilder.setBgColor(0xFFFFFFFF);
        pickerBuilder.setTitleBgColor(0xFFFFFFFF);
        pickerBuilder.setContentTextSize(16);
        pickerBuilder.setDividerColor(0xFF333333);
        pickerBuilder.setTextColorCenter(0xFF333333);
        pickerBuilder.setCyclic(false, false, false);
        OptionsPickerView pvOptions = pickerBuilder.build();

        // The three lists must stay in step with each other, as built by initCityData.
        pvOptions.setPicker(cityList, cityNames, areaNames);
        pvOptions.show();
    }

    /**
     * Reads province.json from the assets and splits it into nested city and area lists, with one
     * entry per province and per city, in the same order as cityList.
     */
    public final void initCityData() {
        String JsonData = new AssetReader().readAssetText(this, "province.json");
        ArrayList<JsonBean> jsonBean = parseProvinceJson(JsonData);

        cityList = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {
            ArrayList<String> cityName = new ArrayList<>();
            ArrayList<ArrayList<String>> areaName = new ArrayList<>();

            for (int j = 0; j < jsonBean.get(i).getCity().size(); j++) {
                cityName.add(jsonBean.get(i).getCity().get(j).getName());
                ArrayList<String> city_AreaList = new ArrayList<>();

                // Copies each city's areas into a fresh list, so the picker table holds its own
                // list rather than the parsed bean's.
                city_AreaList.addAll(jsonBean.get(i).getCity().get(j).getArea());
                areaName.add(city_AreaList);
            }

            cityNames.add(cityName);
            areaNames.add(areaName);
        }


    }

    public final void initTitleBar() {
        titleBar.setLeftIcon(IconResources.RETURN_BLACK);
        titleBar.setCenterText("智能填表");
        titleBar.setClick(view -> finish());
    }

    /**
     * Seeds answers with an empty string for every question, so each one appears in the submission
     * even if untouched. Required ids go into requiredAnswers only to be counted; the map is then
     * cleared, so afterwards it holds only the required questions the user actually answers.
     */
    public final void loadFormData() {
        LoadingDialog.showLoading(this);
        SfFormRequest.loadFormFillIn(formId, date, new INetworkHelper<SfFormFillInModel>() {
            @Override
            public void success(SfFormFillInModel model) {
                formModel = model;
                formDataList = model.getFormDataList();
                LoadingDialog.dismissLoading();
                for (SfCreateOrgFormListModel createOrgFormListModel : formDataList) {
                    answers.put(createOrgFormListModel.getId(), "");
                    if (createOrgFormListModel.getIsBt() == 1) {
                        requiredAnswers.put(createOrgFormListModel.getId(), "");
                    }
                }
                // For a form with five questions of which two are required, requiredFilledCount
                // becomes 2 and requiredAnswers starts out empty.
                requiredFilledCount = requiredAnswers.size();
                requiredAnswers.clear();
                adapter.setData(model, model.getFormDataList());
            }

            @Override
            public void error(int errorCode, String errorMsg) {
                LoadingDialog.dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    /**
     * Blocks submission until the number of answered required questions equals
     * requiredFilledCount. The body carries the form id and organisation id plus one entry per id
     * in answers, in the map's iteration order rather than question order.
     */
    public final void submitForm() {
        if (requiredFilledCount != requiredAnswers.size()) {
            showToast("请将必填选项全部填写完成");
            return;
        }

        SfFillInModel fillInModel = new SfFillInModel();
        SfFillInModel.OrgFormBean orgFormBean = new SfFillInModel.OrgFormBean();
        orgFormBean.setFormId(formId);
        orgFormBean.setOrgId(AppContext.INTERFACE.getOrgId());
        fillInModel.setOrgForm(orgFormBean);

        List<SfFillInModel.OrgFormDataBean> dataBeans = new ArrayList<>();
        for (String questId : answers.keySet()) {
            SfFillInModel.OrgFormDataBean orgFormDataBean = new SfFillInModel.OrgFormDataBean();
            orgFormDataBean.setId(questId);
            Object answerValue = answers.get(questId);
            // Checkbox answers are joined with commas and the trailing comma is cut: a set of "a"
            // and "b" becomes "a,b" in set order, and an empty set becomes an empty string.
            if (answerValue instanceof Set) {
                StringBuilder answerBuilder = new StringBuilder();
                for (String answerSelected : (Set<String>) answerValue) {
                    answerBuilder.append(answerSelected);
                    answerBuilder.append(",");
                }
                orgFormDataBean.setAnswer(answerBuilder.length() > 0
                        ? answerBuilder.substring(0, answerBuilder.length() - 1) : "");
            } else {
                // Text, radio tags and picker results are turned into strings through
                // StringConcat.concat.
                orgFormDataBean.setAnswer(StringConcat.concat(answerValue));
            }

            dataBeans.add(orgFormDataBean);
        }
        fillInModel.setOrgFormData(dataBeans);

        LoadingDialog.showLoading(this);
        SfFormRequest.submitDraft(new Gson().toJson(fillInModel), new INetworkHelper<String>() {
            @Override
            public void success(String model) {
                LoadingDialog.dismissLoading();
                // Opens the result screen with the loaded form's id, the date and the title, then
                // closes this screen.
                SfFormSuccessActivity.start(SfFormFillInActvity.this, 2, StringConcat.concat(formModel.getId()), date, formModel.getTitle());
                finish();
            }

            @Override
            public void error(int errorCode, String errorMsg) {
                LoadingDialog.dismissLoading();
                showToast(errorMsg);
            }
        });
    }

    /**
     * The time extra is passed on to the form request and the result screen; type decides whether
     * the submit button is shown.
     */
    public static void start(Context context, String formId, String time, int type) {
        Intent intent = new Intent(context, SfFormFillInActvity.class);
        intent.putExtra("formid", formId);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_DATE, time);
        context.startActivity(intent);
    }

    /**
     * Fills one JsonBean per array element through NetworkHelper.getObjectAll. A parse failure is
     * printed and the beans built so far are returned, so bad JSON yields a short or empty list
     * and an empty picker rather than an exception.
     */
    public ArrayList<JsonBean> parseProvinceJson(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>(0);
        try {
            JSONArray data = new JSONArray(result);
            for (int i = 0; i < data.length(); i++) {
                JSONObject object = null;
                object = data.optJSONObject(i);
                JsonBean entity = new JsonBean();
                NetworkHelper.getObjectAll(entity, object);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }

    /**
     * 日期选择
     */
    public void showDatePicker(SfCreateOrgFormListModel item, int position) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        boolean[] type;
        if (item.getTimeType() == 0) {
            type = new boolean[6];
            type[0] = true;
            type[1] = true;
            type[2] = true;
            type[3] = false;
            type[4] = false;
            type[5] = false;
        } else {
            type = new boolean[6];
            type[0] = true;
            type[1] = true;
            type[2] = true;
            type[3] = true;
            type[4] = true;
            type[5] = false;
        }
        // Calendar months are zero-based, so 0 is January and 11 is December.
        startDate.set(2016, 0, 1);
        endDate.set(2100, 11, 31);
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                item.setAnswer(DateUtils2.INTERFACE.format(date, (item.getTimeType() == 0 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm")));
                recordAnswer(item);
                formDataList.set(position, item);
                adapter.setData(formModel, formDataList);
            }
        });
        timePickerBuilder.setType(type);
        timePickerBuilder.setCancelText("取消");//取消按钮文字
        timePickerBuilder.setSubmitText("确认");//确认按钮文字
        timePickerBuilder.setContentTextSize(18);
        timePickerBuilder.setTitleSize(20);
        timePickerBuilder.setOutSideCancelable(false);
        timePickerBuilder.isCyclic(true);
        timePickerBuilder.setTitleColor(0xFF333333);
        timePickerBuilder.setSubmitColor(0xFF333333);
        timePickerBuilder.setTitleBgColor(0xFFFFFFFF);
        timePickerBuilder.setBgColor(0xFFFFFFFF);
        // The picker opens on the current time.
        timePickerBuilder.setDate(selectedDate);
        timePickerBuilder.setRangDate(startDate, endDate);
        timePickerBuilder.setLabel("年", "月", "日", "时", "分", "秒");
        timePickerBuilder.isCenterLabel(false);
        timePickerBuilder.isDialog(false);
        timePickerBuilder.build().show();
    }
}
