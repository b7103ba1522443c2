package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's TimePickerView: one wheel for each field that setType turns on
 * (year, month, day, hours, minutes, seconds), bounded by setRangDate, opened on setDate. The day
 * wheel ends on the last day of the month that the year and month wheels show.
 */
public class TimePickerView extends BasePickerView {
    static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    public final TimePickerBuilder builder;
    public final NumberPicker[] fieldWheels = new NumberPicker[6];

    public TimePickerView(TimePickerBuilder builder) {
        super(builder);
        this.builder = builder;
        cancelable = builder.outSideCancelable;
        cancelListener = builder.cancelListener;
    }

    @Override
    public void initWheels() {
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) continue;
            NumberPicker wheel = fieldWheels[i] = addWheel();
            int offset = FIELDS[i] == Calendar.MONTH ? 1 : 0; // months show 1-12
            if (i == 0) {
                wheel.setMinValue(builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : 1900);
                wheel.setMaxValue(builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : 2100);
            } else {
                wheel.setMinValue(date.getActualMinimum(FIELDS[i]) + offset);
                wheel.setMaxValue(date.getActualMaximum(FIELDS[i]) + offset);
            }
            wheel.setValue(date.get(FIELDS[i]) + offset);
            wheel.setWrapSelectorWheel(builder.cyclic);
            if (i < 2) wheel.setOnValueChangedListener((picker, old, now) -> fitDays());
        }
        fitDays();
    }

    /** the day wheel's last day: that of the month the year and month wheels show */
    void fitDays() {
        NumberPicker days = fieldWheels[2];
        if (days == null) return;
        Calendar month = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        if (fieldWheels[0] != null) month.set(Calendar.YEAR, fieldWheels[0].getValue());
        if (fieldWheels[1] != null) month.set(Calendar.MONTH, fieldWheels[1].getValue() - 1);
        days.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        days.setWrapSelectorWheel(builder.cyclic);
    }

    @Override
    public void returnData() {
        Calendar picked = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        if (!builder.type[2]) picked.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (fieldWheels[i] != null) picked.set(FIELDS[i], fieldWheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
        }
        builder.listener.onTimeSelect(picked.getTime(), wheels);
    }
}
