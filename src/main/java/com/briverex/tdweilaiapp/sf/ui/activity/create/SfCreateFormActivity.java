/*
 * Runs the form builder screen. It keeps a header object and an ordered list of field models, and
 * shows both through one RecyclerView adapter, which is handed both again through setData after
 * every change. Fields are added or edited in per-type editor activities opened by openFormEditor,
 * and onMainMessageEvent appends, replaces or removes list entries by index. Date and region
 * answers are filled in place by pickers; the region picker reads three parallel lists built from
 * an assets JSON file when the screen starts. The cover image goes through a permission request, a
 * camera or gallery pick, and an upload whose URL is stored on the header. Finishing passes the
 * header and the fields to a configuration screen, and preview passes them to a preview screen.
 */
package com.briverex.tdweilaiapp.sf.ui.activity.create;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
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

import app.dialog.DialogBuilder;
import app.dialog.constant.DialogAlign;
import app.dialog.constant.DialogStyle;
import app.dialog.model.ListItem;
import app.dialog.DialogClickListener;
import app.dialog.DialogManager;
import app.theme.UiConstants;
import app.data.AppContext;
import app.network.api.OssUploader;
import app.ui.AssetReader;
import app.ui.dialog.LoadingDialog;
import app.view.listener.icons.IconResources;
import app.createform.CreateFormAdapter;
import app.createform.FormTypeAdapter;
import app.sf.create.SfCreateFormClickListener;
import app.common.StorageManager;
import app.common.StringConcat;
import app.common.model.DateUtils2;
import app.model.TaggedValue;
import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 创建表单页面
 */
public class SfCreateFormActivity extends BaseActivity {
    @BindView(R2.id.titleBar)
    public TD_TitleView titleBar;
    @BindView(R2.id.createFormRv)
    public RecyclerView createFormRv;

    /**
     * Renders the header and the field list. It is given the current orgForm and formItems again
     * whenever either changes, so every change below is followed by setData.
     */
    public CreateFormAdapter adapter;
    /**
     * Form header (title, content, cover URL). It is shared with the adapter and handed on when
     * the form is finished or previewed.
     */
    public SfCreateOrgFormModel orgForm;
    /**
     * Ordered field list. Positions in it are the indices passed to editors and pickers, and the
     * ones onMainMessageEvent uses to replace or remove entries.
     */
    public List<SfCreateOrgFormListModel> formItems;

    /**
     * 省份列表
     */
    public List<JsonBean> provinceList = new ArrayList<>();
    /**
     * Second level of the region picker: cityList.get(i) holds the city names of
     * provinceList.get(i), so both must keep the same length and order.
     */
    public ArrayList<ArrayList<String>> cityList = new ArrayList<>();
    /**
     * Third level: areaList.get(i).get(c) holds the district names of city c in province i, and
     * must match the shape of cityList exactly.
     */
    public ArrayList<ArrayList<ArrayList<String>>> areaList = new ArrayList<>();

    /**
     * 选中的省市区
     */
    public String provinceName;
    public String cityName;
    public String areaName;
    /**
     * Local path of the compressed image picked for the cover. It is set in onActivityResult and
     * read by uploadCover.
     */
    public String coverPath;

    public static void start(Context c) {
        c.startActivity(new Intent(c, SfCreateFormActivity.class));
    }

    /**
     * Static entry points that let code holding the activity open an editor or the region picker;
     * both only forward to the instance methods.
     */
    public static void startFormEditor(SfCreateFormActivity activity, SfDialogFormTypeModel selectedType,
            SfCreateOrgFormListModel existingField, int existingIndex) {
        activity.openFormEditor(selectedType, existingField, existingIndex);
    }

    public static void startCityPicker(SfCreateFormActivity activity, SfCreateOrgFormListModel model, int pos) {
        activity.showCityPicker(model, pos);
    }

    /**
     * Raw-typed accessors for the activity's shared state; showTimePicker also reaches the list
     * and the adapter through them.
     */
    public static List getFormItems(SfCreateFormActivity activity) {
        return activity.formItems;
    }

    public static SfCreateOrgFormModel getOrgForm(SfCreateFormActivity activity) {
        return activity.orgForm;
    }

    public static CreateFormAdapter getAdapter(SfCreateFormActivity activity) {
        return activity.adapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_sf_create_form;
    }

    @Override
    public boolean isRegisterEventbus() {
        return true;
    }

    @Override
    public void initView() {
        AppContext.INTERFACE.pushTempActivity(this);
        // Header and list are created before initRv because initRv hands these same references to
        // the adapter; region data is loaded last and is needed only when the picker opens.
        orgForm = new SfCreateOrgFormModel();
        formItems = new ArrayList<>();
        initTitleBar();
        initRv();
        loadProvinceData();
    }

    /**
     * Reads province.json from assets, parses it and flattens it into the three parallel lists the
     * options picker needs. It appends to cityList and areaList but replaces provinceList, so it
     * should run only once, as initView does. Each city's area list is copied as given, so a city
     * with no areas gets an empty inner list, which showCityPicker checks before indexing.
     */
    public final void loadProvinceData() {
        AssetReader assetReader = new AssetReader();
        String province = assetReader.readAssetText(this, "province.json");
        //获取assets目录下的json文件数据
        ArrayList<JsonBean> jsonBean = parseJsonBeans(province);//转成实体
        provinceList = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> city_list_item = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c = 0; c < jsonBean.get(i).getCity().size(); c++) {//遍历该省份的所有城市
                String cityNAME = jsonBean.get(i).getCity().get(c).getName();
                city_list_item.add(cityNAME);//添加城市
                ArrayList<String> city_AreaList_item = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                city_AreaList_item.addAll(jsonBean.get(i).getCity().get(c).getArea());

                province_AreaList.add(city_AreaList_item);//添加该省所有地区数据
            }
            cityList.add(city_list_item);
            areaList.add(province_AreaList);
        }
    }

    public final void initTitleBar() {
        titleBar.setLeftIcon(IconResources.returnBlack);
        titleBar.setTitle("智能填表");
        // Back handling: an empty field list closes the screen at once. Otherwise a confirmation
        // dialog appears only when both title and content are non-empty, and in every other case
        // the screen just closes.
        titleBar.setClick(view -> {
            if (formItems == null || formItems.size() == 0) {
                finish();
                return;
            }
            if (!TextUtils.isEmpty(orgForm.getTitle()) && !TextUtils.isEmpty(orgForm.getContent())) {
                DialogBuilder builder = DialogManager.getInstance().newBuilder();
                builder.setContext(this);
                builder.setStyle(DialogStyle.def.getValue()); // 样式
                builder.setGravity(DialogAlign.center.getValue()); // 居中
                builder.setMargin(37, 37); // 左右边距
                builder.setTitle("提示");
                builder.setContent("返回后内容将不会保存，确定要返回么？", 13, UiConstants.colorTextPrimary);
                builder.setPadding(22, 15, 22, 15);
                builder.setCornerRadius(UiConstants.cornerRadius);
                builder.setCornerRadius(UiConstants.cornerRadius);
                builder.setCancelButton("取消", 14, UiConstants.colorTextHint);
                builder.setPositiveButton("确定", 14, UiConstants.colorTextSecondary);
                builder.setCancelable(true);
                builder.setCanceledOnTouchOutside(true);
                // The dialog's button handling is delegated to SfCreateFormClickListener, which is
                // given this activity.
                builder.setClickListener(new SfCreateFormClickListener(this));
                builder.show();
            } else {
                finish();
            }
        });
    }

    /**
     * The adapter is bound to the same orgForm and formItems references created in initView, so
     * later in-place edits to them show after the next setData.
     */
    public final void initRv() {
        createFormRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CreateFormAdapter();
        createFormRv.setAdapter(adapter);
        //初始化数据
        adapter.setData(orgForm, formItems);
        // Routes the adapter's row callbacks: the cover row opens a camera/gallery chooser, the
        // add row opens the type dialog, a field row opens its editor, and date or region rows
        // open the matching picker.
        adapter.setListener(new CreateFormAdapter.CreateFormListener() {
            @Override
            public void onCoverClick() {
                //封面或Logo
                DialogBuilder builder = DialogManager.getInstance().newBuilder(); //获取对话框构建器
                builder.setContext(SfCreateFormActivity.this);
                builder.setStyle(DialogStyle.list.getValue());  //设置列表样式
                builder.setGravity(DialogAlign.bottom.getValue());  //设置列表出现位置
                builder.setMargin(10, 10);   //设置左右边距
                builder.setCancelButton("取消", 17, R.color.color_333333, true);
                ListItem listItem = new ListItem();
                listItem.configure("拍照", true, 15, R.color.color_333333);
                builder.addItem(listItem);
                ListItem listItem2 = new ListItem();
                listItem2.configure("图片", true, 15, R.color.color_333333);
                builder.addItem(listItem2);
                builder.setClickListener(new DialogClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Position 0 is the camera entry and any other position the gallery entry,
                        // in the order the items were added above.
                        if (position == 0) {
                            requestMediaPermission(true);
                        } else {
                            requestMediaPermission(false);
                        }
                    }

                    @Override
                    public void onCancelClick(View view) {

                    }
                });
                builder.show();
            }

            @Override
            public void onAddClick() {
                //添加表单
                showAddFormDialog();
            }

            @Override
            public void onItemClick(SfCreateOrgFormListModel bean, int pos) {
                //编辑问题
                openFormEditor(null,bean,pos);
            }

            @Override
            public void onFieldClick(SfCreateOrgFormListModel bean, int position) {
                //选择时间
                showTimePicker(bean,position);
            }

            @Override
            public void onOptionClick(SfCreateOrgFormListModel bean, int position) {
                //选择城市
                showCityPicker(bean,position);
            }
        });
    }

    public void requestMediaPermission(boolean isPhoto) {
        // Both sources request the same three permissions. Only the request code records the
        // choice, 10000 for camera and 10001 for gallery, and permissionSuccess and
        // onActivityResult branch on it.
        requestPermission(isPhoto ? 10000 : 10001, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        Log.e("测试","已经获取到权限");
        //创建需要的文件夹
        StorageManager.INTERFACE.createDirs();
        // Any code other than 10000 opens the gallery. The picker reuses the same request code for
        // its result, so onActivityResult can tell the two sources apart.
        if (requestCode == 10000) {
            PictureSelectionModel selection = PictureSelector.create(this).openCamera(PictureMimeType.ofImage());
            // Compression is on, so onActivityResult reads getCompressPath rather than the
            // original path.
            selection.compress(true);
            selection.compressSavePath(StorageManager.INTERFACE.getCompressPath());
            selection.isCamera(true);
            selection.compressQuality(90);
            selection.minimumCompressSize(1024);
            selection.previewImage(true);
            selection.forResult(10000);
        } else {
            PictureSelectionModel selection = PictureSelector.create(this).openGallery(PictureMimeType.ofImage());
            selection.selectionMode(1);
            selection.compress(true);
            selection.compressSavePath(StorageManager.INTERFACE.getCompressPath());
            selection.compressQuality(90);
            selection.minimumCompressSize(1024);
            selection.isCamera(true);
            selection.imageEngine(ImageLoader.create());
            selection.previewImage(true);
            selection.forResult(10001);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with one of the two picker codes are handled. The first selected
        // item's compressed path becomes the cover, and then the upload starts.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            //选择图片
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            coverPath = selectList.get(0).getCompressPath(); //获取图片路径

            Log.e("测试","视频或者图片");
            //上传封面
            uploadCover();
        } else if (requestCode == 10000 && resultCode == RESULT_OK) {
            //拍照
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            coverPath = selectList.get(0).getCompressPath(); //获取图片路径
            Log.e("测试","拍照");
            //上传封面
            uploadCover();
        }

    }

    /**
     * Shows a loading dialog and uploads coverPath; the callback stores the returned URL on
     * orgForm. The adapter refresh goes through runOnUiThread, so it runs on the main thread
     * whatever thread the callback arrives on.
     */
    public final void uploadCover() {
        LoadingDialog.showLoading(this);
        OssUploader.uploadFile(coverPath, url -> {
            LoadingDialog.dismissLoading();
            orgForm.setCoverUrl(url);
            runOnUiThread(() -> {
                //重新选择封面
                adapter.setData(orgForm,formItems);
            });
        });
    }

    /**
     * 添加表单
     */
    public void showAddFormDialog() {
        DialogBuilder builder = DialogManager.getInstance().newBuilder();
        builder.setContext(this);
        builder.setStyle(-1);
        builder.setGravity(DialogAlign.bottom.getValue());
        builder.setOnDialogClick(view -> DialogManager.getInstance().dismiss());
        builder.setLayout(R.layout.dialog_sf_create_fg);
        builder.show();
        // The view listener is set after show() and receives a view holding dialogFormTypeRv,
        // where the type list is filled. Picking a type opens its editor with no existing field
        // and index -1, the same value onMainMessageEvent treats as append.
        DialogManager.getInstance().setViewListener(view -> {
            RecyclerView recyclerView = view.findViewById(R.id.dialogFormTypeRv);
            //初始化RecyclerView
            FormTypeAdapter adapter = new FormTypeAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(SfCreateFormActivity.this));
            recyclerView.setAdapter(adapter);
            adapter.setItems(buildFormTypeList());
            adapter.setListener(new FormTypeAdapter.FormTypeListener() {
                @Override
                public void onTypeSelected(SfDialogFormTypeModel bean) {
                    openFormEditor(bean,null,-1);
                }
            });
        });
    }



    /**
     * The type codes 1 to 8 must match the cases in openFormEditor.
     */
    public final List<SfDialogFormTypeModel> buildFormTypeList(){
        // The order of entries is the display order in the dialog; the last constructor argument
        // is the type code that openFormEditor switches on.
        List<SfDialogFormTypeModel> list = new ArrayList<>();
        list.add(new SfDialogFormTypeModel(R.drawable.sf_create_form_first,"单选题",
                "在几个备选项中，只可选择一项",1));
        list.add(new SfDialogFormTypeModel(R.drawable.sf_create_form_more,"多选题",
                "在几个备选项中，可选择多项",2));
        list.add(new SfDialogFormTypeModel(R.drawable.sf_create_form_input,"问答题",
                "可输入文本内容",3));
        list.add(new SfDialogFormTypeModel(R.drawable.sf_create_form_score,"评分","可选择5分制或10分制",4));
        list.add(new SfDialogFormTypeModel(R.drawable.sf_create_form_number,"数字","可输入数字",5));
        list.add(new SfDialogFormTypeModel(R.drawable.sf_create_form_province,"省市区","可选择省、市、区县",6));
        list.add(new SfDialogFormTypeModel(R.drawable.sf_create_form_date,"时间","可选择日期或日期时间",7));
        list.add(new SfDialogFormTypeModel(R.drawable.sf_create_form_img,"图片","可上传图片",8));
        return list;
    }


    @OnClick({R2.id.createAdd, R2.id.createPreview, R2.id.createSuccess})
    public void onClick(View v) {
        // Finish requires at least one field. When title or content is empty it writes a default
        // into orgForm itself, then passes header and list to the configuration screen.
        if (v.getId() == R.id.createSuccess) {
            if (formItems == null || formItems.size() == 0) { //当前没有加字段
                showToast("请先添加问题");
                return;
            }
            SfCreateFormModel model = new SfCreateFormModel();
            if (TextUtils.isEmpty(orgForm.getTitle())) {
                orgForm.setTitle("表单标题");
            }
            if (TextUtils.isEmpty(orgForm.getContent())) {
                orgForm.setContent("请大家仔细填写，谢谢合作");
            }
            model.setOrgForm(orgForm);
            model.setOrgFormModel(formItems);
            SfCreateFormCompleteConfigActivity.launch(this, model);
        } else if (v.getId() == R.id.createAdd) {
            showAddFormDialog();
        } else if (v.getId() == R.id.createPreview) {
            // Preview wraps the same objects without filling defaults and without requiring any
            // field.
            SfCreateFormModel model = new SfCreateFormModel();
            model.setOrgForm(orgForm);
            model.setOrgFormModel(formItems);
            SfFormPreviewActivity.start(this,model);
        }
    }

    /**
     * Closes any open dialog, then picks the editor by type. An existing field's own type takes
     * precedence over selectedType, which may then be null. For example, picking the score entry
     * in the dialog gives existingField null and type 4, so SfCreateFormScoreActivity starts with
     * null and -1. A type outside 1 to 8 starts nothing.
     */
    public final void openFormEditor(SfDialogFormTypeModel selectedType,
            SfCreateOrgFormListModel existingField, int existingIndex) {
        DialogManager.getInstance().dismiss();
        int type = existingField == null ? selectedType.getType() : existingField.getType();
        switch (type) {
            case 1:
                SfCreateFormFirstActivity.start(this, existingField, existingIndex);
                break;
            case 2:
                SfCreateFormMoreActivity.start(this, existingField, existingIndex);
                break;
            case 3:
                SfCreateFormQuestionsAndAnswersActivity.start(this, existingField, existingIndex);
                break;
            case 4:
                SfCreateFormScoreActivity.start(this, existingField, existingIndex);
                break;
            case 5:
                SfCreateFormNumberActivity.start(this, existingField, existingIndex);
                break;
            case 6:
                SfCreateFormProvinceActivity.start(this, existingField, existingIndex);
                break;
            case 7:
                SfCreateFormDateTimeActivity.start(this, existingField, existingIndex);
                break;
            case 8:
                SfCreateFormImgActivity.start(this, existingField, existingIndex);
                break;
        }
    }

    /**
     * Opens a three-level region picker over the parallel lists. On confirm it joins the chosen
     * names with StringConcat.concat into the field's answer, keeps each part in provinceName,
     * cityName and areaName, puts the model back at pos and refreshes the adapter.
     */
    public final void showCityPicker(SfCreateOrgFormListModel model, int pos) {
        //返回的分别是三个级别的选中位置
        OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, view) -> {
            String city_text;
            String area_text;
            // Each level falls back to an empty string when its list is empty. Example:
            // options1=2, option2=0, options3=1 reads provinceList.get(2), cityList.get(2).get(0)
            // and areaList.get(2).get(0).get(1).
            String province_text = provinceList.size() > 0 ?
                    provinceList.get(options1).getPickerViewText() : "";//省份
            if (cityList.size() > 0 && cityList.get(options1).size() > 0) {
                city_text = cityList.get(options1).get(option2); //options1 ： 省份，优先于 option2 城市
            } else {  //该省份没有市级
                city_text = "";
            }
            //如果部分省份没有区级，就级联查询不到
            if (cityList.size() > 0
                    && areaList.get(options1).size() > 0
                    && areaList.get(options1).get(option2).size() > 0) { //该市有地区
                area_text = areaList.
                        get(options1).get(option2).get(options3);
            } else {
                area_text = "";
            }
            String tx = StringConcat.concat(province_text, city_text, area_text);
            provinceName = province_text;
            cityName = city_text;
            areaName = area_text;
            model.setAnswer(tx);
            formItems.set(pos,model);
            adapter.setData(orgForm,formItems);
        });
        pvOptions.setSubmitText("确定");
        pvOptions.setCancelText("取消");
        pvOptions.setTitleText("城市选择");
        pvOptions.setSubCalSize(18);
        pvOptions.setTitleSize(20);
        pvOptions.setSubmitColor(-13421773); //确认按钮文字颜色
        pvOptions.setCancelColor(-13421773);   //取消按钮文字颜色
        pvOptions.setTitleColor(-13421773); //标题颜色
        pvOptions.setBgColor(-1);   //滚轮背景颜色
        pvOptions.setTitleBgColor(-1); //标题背景颜色
        pvOptions.setContentTextSize(16); //滚轮文字大小
        pvOptions.setDividerColor(-13421773); //分割线颜色
        pvOptions.setTextColorCenter(-13421773);  //分割线之间的文字颜色
        pvOptions.setCyclic(false, false, false); //是否只显示中间选中项的label文字
        // The data is attached after build(). The three lists must have matching shapes for the
        // linked wheels to index each other correctly.
        OptionsPickerView pickerView = pvOptions.build();

        pickerView.setPicker(provinceList, cityList, areaList);//三级选择器
        pickerView.show();
    }


    /**
     * Parses a JSON array of province objects and fills each JsonBean through
     * NetworkHelper.getObjectAll. Any exception is printed and the beans parsed so far are
     * returned, so bad input yields a shorter or empty list instead of an error.
     */
    public ArrayList<JsonBean> parseJsonBeans(String json) {
        ArrayList<JsonBean> provinceBeanList = new ArrayList<>(0);
        try {
            JSONArray root = new JSONArray(json);
            JSONObject provinceObject;
            for (int i = 0; i < root.length(); i++) {
                provinceObject = root.optJSONObject(i);
                JsonBean bean = new JsonBean();
                NetworkHelper.getObjectAll( bean,provinceObject);
                provinceBeanList.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provinceBeanList;
    }





    /**
     * Shows a date picker for a date field. When the picker is confirmed, the formatted answer is
     * written into formItem, the item is put back at position, and the adapter is refreshed.
     */
    public void showTimePicker(SfCreateOrgFormListModel formItem,int position){
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        boolean[] timeType;
        // The six flags switch the year, month, day, hour, minute and second wheels in that order.
        // Type 0 shows the date only and is stored as yyyy-MM-dd; any other value adds hour and
        // minute and is stored as yyyy-MM-dd HH:mm.
        if(formItem.getTimeType()==0){
            timeType = new boolean[]{true, true, true, false, false, false};
        }else{
            timeType = new boolean[]{true, true, true, true, true, false};
        }

        //Calendar 的月份从0开始
        startDate.set(2016,0,1);
        // Month 11 is December, so the allowed range runs from 2016-01-01 to 2100-12-31, and the
        // picker opens at the current time.
        endDate.set(2100,11,31);
        TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {//选中事件回调
                formItem.setAnswer(DateUtils2.INTERFACE.format(date,
                        formItem.getTimeType() == 0 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm"));
                // The result goes back through the static accessors, which reach the same
                // formItems and adapter fields.
                getFormItems(SfCreateFormActivity.this).set(position,formItem);
                getAdapter(SfCreateFormActivity.this).setData(getOrgForm(
                    SfCreateFormActivity.this),getFormItems(SfCreateFormActivity.this));
            }
        });

        pvTime.setType(timeType);
        pvTime.setCancelText("取消");
        pvTime.setSubmitText("确认");
        pvTime.setContentTextSize(18);
        pvTime.setTitleSize(20);
        pvTime.setOutSideCancelable(false);
        // Cyclic wheels wrap from the last value back to the first.
        pvTime.isCyclic(true);
        pvTime.setTitleColor(-13421773);
        pvTime.setSubmitColor(-13421773);
        pvTime.setTitleBgColor(-1);
        pvTime.setBgColor(-1);
        pvTime.setDate(selectedDate);
        pvTime.setRangDate(startDate,endDate);
        pvTime.setLabel("年","月","日","时","分","秒");
        pvTime.isCenterLabel(false);
        pvTime.isDialog(false);
        pvTime.build().show();
    }

    @Override
    public void onMainMessageEvent(TaggedValue event) {
        super.onMainMessageEvent(event);
        if(event==null){
            return;
        }
        if("device_sf_create_form_success".equals(event.getLabel())){
            //添加表单
            int type = event.getIntValue();
            SfCreateOrgFormListModel model = (SfCreateOrgFormListModel) event.getPayload();
            if(type==-1){
                formItems.add(model);
            }else{
                // A non-negative index must lie inside formItems, or set throws
                // IndexOutOfBoundsException.
                formItems.set(type,model);
            }
            adapter.setData(orgForm,formItems);
        }else if("device_sf_create_form_delete".equals(event.getStringValue())){
            // The payload is unboxed to int, so it must be an Integer.
            int type = (int) event.getPayload();
            if(type!=-1){
                formItems.remove(type);
                adapter.setData(orgForm,formItems);
            }
        }
    }
}
