/*
 * Shows a month calendar of attendance. initView loads the current month's items from DateUtils2,
 * builds a seven-column weekday header and a seven-column date grid, and selects today. updateDate
 * reads year and month from the first item and calls loadAttendance, which fetches that month's
 * totals and per-day records into attMap keyed "year-month-day". Tapping a day looks it up in
 * attMap, and the bottom panel shows its punches and work times. The previous and next buttons
 * swap dates using the year and month that updateDate last set, then reload.
 */
package com.briverex.tdweilaiapp.device.ui.activity.ta;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;
import com.briverex.tdweilaiapp.base.widget.title.TD_TitleView;
import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.R2;
import com.briverex.tdweilaiapp.device.http.model.ta.DeviceTaCalendarModel;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;

import device.ta.ui.TaWeekAdapter;
import device.ta.ui.TaCalendarAdapter;
import app.device.api.DeviceTaApi;
import app.common.StringConcat;
import app.common.model.DateUtils2;
import app.common.model.ItemInfo;
import app.view.listener.icons.IconResources;
import app.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 考勤日历
 */
public class DeviceTaCalendarActivity extends BaseActivity {

  @BindView(R2.id.titleBar)
  public TD_TitleView titleBar;
  @BindView(R2.id.currentTime)
  public AppCompatTextView currentTime;
  @BindView(R2.id.currentDate)
  public AppCompatTextView currentDate;
  @BindView(R2.id.weekRv)
  public RecyclerView weekRv;
  @BindView(R2.id.dateRv)
  public RecyclerView dateRv;
  @BindView(R2.id.attendance)
  public AppCompatTextView attendance;
  @BindView(R2.id.abnormal)
  public AppCompatTextView abnormal;
  @BindView(R2.id.normar)
  public AppCompatTextView normar;
  @BindView(R2.id.absenteeism)
  public AppCompatTextView absenteeism;
  @BindView(R2.id.bottomLayout)
  public ConstraintLayout bottomLayout;
  @BindView(R2.id.firstTime)
  public AppCompatTextView firstTime;
  @BindView(R2.id.workTime)
  public AppCompatTextView workTime;
  @BindView(R2.id.lastTime)
  public AppCompatTextView lastTime;
  @BindView(R2.id.finishWorkTime)
  public AppCompatTextView finishWorkTime;

  public TaCalendarAdapter dateAdapter;
  public TaWeekAdapter weekAdapter;
  /**
   * Set only by updateDate from the first item of dates; the arrow handlers step from these
   * values.
   */
  public int year;
  public int month;

  /**
   * Items shown in the grid. updateDate relies on the first item carrying the year in its key and
   * the month in its title.
   */
  public List<ItemInfo> dates;
  public String selectedDate;
  /**
   * Record for the selected day, or null, which hides the bottom panel.
   */
  public DeviceTaCalendarModel.AttListBean selectedBean;

  /**
   * Per-day records for the loaded month, cleared and refilled on each successful load. A day
   * without an entry has no record.
   */
  public Map<String, DeviceTaCalendarModel.AttListBean> attMap = new HashMap<>();

  public static void start(Context context) {
    Intent starter = new Intent(context, DeviceTaCalendarActivity.class);
    context.startActivity(starter);
  }

  @Override
  public int getLayoutId() {
    return R.layout.ac_device_ta_calendar;
  }

  @Override
  public void initView() {
    // Order matters here: dates must be filled before updateDate reads its first item, and the
    // adapter must exist before loadAttendance hands it data.
    dates = DateUtils2.INTERFACE.getCurrentMonthItems();
    initTitleBar();
    initWeekRow();
    initDateRecycler();
    selectedDate = DateUtils2.INTERFACE.getToday("yyyy-MM-dd");
    currentTime.setText(StringConcat.concat(DateUtils2.INTERFACE.getToday("yyyy-MM-dd"), " 星期", DateUtils2.INTERFACE.getWeekdayName()));
    updateDate();
  }

  @OnClick({R2.id.previewDate, R2.id.nextDate})
  public void onClick(View view) {
    if (view.getId() == R.id.previewDate) {
      // Steps from the year and month of the last updateDate, which then recomputes both from the
      // new list.
      dates = DateUtils2.INTERFACE.getPreviousMonthItems(year, month);
      updateDate();
    } else if (view.getId() == R.id.nextDate) {
      dates = DateUtils2.INTERFACE.getNextMonthItems(year, month);
      updateDate();
    }
  }

  public final void initDateRecycler() {
    dateAdapter = new TaCalendarAdapter();

    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 7);
    // Each item's state is used as its span out of seven columns. An item with state 1 takes one
    // column, and one with state 7 fills a row.
    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        return dateAdapter.getDates().get(position).getState();
      }
    });
    dateRv.setLayoutManager(gridLayoutManager);
    dateRv.setAdapter(dateAdapter);
    dateAdapter.setListener(info -> {
      // The tapped item's text is used directly as the attMap key, so it must have the same
      // "year-month-day" form as the keys built in loadAttendance.
      selectedDate = info.getText();
      selectedBean = attMap.get(selectedDate);
      // The whole list is passed again with the new selection so the adapter can redraw the
      // highlight.
      dateAdapter.setData(dates, attMap, selectedDate);
      updateBottomInfo();
    });
  }

  public final void initTitleBar() {
    titleBar.setLeftIcon(IconResources.returnBlack);
    titleBar.setCenterText("考勤日历");
    titleBar.setClick(v -> finish());
  }

  public final void initWeekRow() {
    // Monday comes first, laid out in the same seven columns as the date grid.
    List<String> list = new ArrayList<>();
    list.add("一");
    list.add("二");
    list.add("三");
    list.add("四");
    list.add("五");
    list.add("六");
    list.add("日");
    weekAdapter = new TaWeekAdapter(list);
    weekRv.setLayoutManager(new GridLayoutManager(this, 7));
    weekRv.setAdapter(weekAdapter);
  }

  public final void updateDate() {
    // The first item's key holds the year and its title the month. Title "03" gives month 3, "10"
    // is kept whole, and a title without a zero, such as "11", is parsed as it stands.
    year = Integer.parseInt(dates.get(0).getKey());
    String dateStr = dates.get(0).getTitle();
    month = Integer.parseInt((dateStr.contains("0") && !dateStr.equals("10")) ? dateStr.substring(1) : dateStr);
    currentDate.setText(StringConcat.concat(year, "年", month, "月"));
    // The raw, zero-padded title is sent as the request month. The month field keeps the parsed
    // number for the header and the arrow buttons.
    loadAttendance(dates.get(0).getTitle());
  }

  public final void loadAttendance(final String month) {
    LoadingDialog.showLoading(this);
    DeviceTaApi.getTaCalendar(year, month, new INetworkHelper<DeviceTaCalendarModel>() {
      @Override
      public void success(DeviceTaCalendarModel model) {
        LoadingDialog.dismissLoading();
        // Each total from the response is shown with "次" appended.
        attendance.setText(StringConcat.concat(model.getAttendanceDays(), "次"));
        abnormal.setText(StringConcat.concat(model.getAbnormalDays(), "次"));
        normar.setText(StringConcat.concat(model.getNormalDays(), "次"));
        absenteeism.setText(StringConcat.concat(model.getAbsenteeismDays(), "次"));
        attMap.clear();
        for (DeviceTaCalendarModel.AttListBean bean : model.getAttList()) {
          // Keys join year, month and day with "-". They must match the "yyyy-MM-dd" strings used
          // for lookups, so the parts need their zero padding.
          String key = StringConcat.concat(bean.getYear(), "-", bean.getMonth(), "-", bean.getDay());
          attMap.put(key, bean);
        }
        // Today's record is selected only if present. Otherwise selectedBean is cleared.
        if (attMap.containsKey(DateUtils2.INTERFACE.getToday("yyyy-MM-dd"))) {
          selectedBean = attMap.get(DateUtils2.INTERFACE.getToday("yyyy-MM-dd"));
        } else {
          selectedBean = null;
        }
        // After every successful load, both the panel and the grid are refreshed from the new map.
        updateBottomInfo();
        dateAdapter.setData(dates, attMap, selectedDate);
      }

      @Override
      public void error(int errorCode, String errorMsg) {
        LoadingDialog.dismissLoading();
        // On failure, attMap and the totals are left as they were.
        showToast(errorMsg);
      }
    });
  }

  public final void updateBottomInfo() {
    if (selectedBean != null) {
      bottomLayout.setVisibility(View.VISIBLE);

      // The first punch is split on spaces and the second part is shown: "D 08:12:40" shows
      // "08:12:40". A value without a space shows the dashed placeholder.
      if (!TextUtils.isEmpty(selectedBean.getFirstTime()) && selectedBean.getFirstTime().contains(" ")) {
        String firstString = selectedBean.getFirstTime().split(" ")[1];
        firstTime.setText(firstString);
      } else {
        firstTime.setText(StringConcat.concat("--：--：--"));
      }

      // Drops the last ":" part: "08:30:00" → "08:30". With no usable value, a placeholder is
      // shown.
      if (!TextUtils.isEmpty(selectedBean.getWorkTime()) && selectedBean.getWorkTime().contains(":")) {
        String worStr = selectedBean.getWorkTime().substring(0, selectedBean.getWorkTime().lastIndexOf(":"));
        workTime.setText(StringConcat.concat("上班", worStr));
      } else {
        workTime.setText(StringConcat.concat("上班", "--：--"));
      }

      // Same rule as the first punch: the time part is shown only when a space is present.
      if (!TextUtils.isEmpty(selectedBean.getLastTime()) && selectedBean.getLastTime().contains(" ")) {
        String lastString = selectedBean.getLastTime().split(" ")[1];
        lastTime.setText(lastString);
      } else {
        lastTime.setText(StringConcat.concat("--：--：--"));
      }

      // Same trimming as the work time: "18:00:00" shows as "下班18:00".
      if (!TextUtils.isEmpty(selectedBean.getFinishWorkTime()) && selectedBean.getFinishWorkTime().contains(":")) {
        String finishStr = selectedBean.getFinishWorkTime().substring(0, selectedBean.getFinishWorkTime().lastIndexOf(":"));
        finishWorkTime.setText(StringConcat.concat("下班", finishStr));
      } else {
        finishWorkTime.setText(StringConcat.concat("下班", "--：--"));
      }
    } else {
      // When the chosen day has no record, the whole panel is hidden rather than filled with
      // placeholders.
      bottomLayout.setVisibility(View.GONE);
    }
  }
}
