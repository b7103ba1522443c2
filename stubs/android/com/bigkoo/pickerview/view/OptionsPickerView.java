/*
 * setPicker only stores the lists; the wheels are made and filled when show calls initWheels, and
 * moving the first or second wheel refills the wheels after it from the lists stored then.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView: up to three linked wheels (the second lists
 * the items of the first's pick, the third those of the second's).
 */
public class OptionsPickerView<T> extends BasePickerView {
    public final OptionsPickerBuilder builder;
    public List<T> options1;
    public List<List<T>> options2;
    public List<List<List<T>>> options3;
    public NumberPicker wheel1, wheel2, wheel3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder);
        this.builder = builder;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    @Override
    public void initWheels() {
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        fill(wheel1, options1, builder.cyclic[0]);
        wheel1.setOnValueChangedListener((p, old, now) -> fill2());
        wheel2.setOnValueChangedListener((p, old, now) -> fill3());
        fill2();
    }

    void fill2() {
        fill(wheel2, options2 == null || options2.size() <= wheel1.getValue() ? null : options2.get(wheel1.getValue()), builder.cyclic[1]);
        fill3();
    }

    void fill3() {
        List<List<T>> areas = options3 == null || options3.size() <= wheel1.getValue() ? null : options3.get(wheel1.getValue());
        fill(wheel3, areas == null || areas.size() <= wheel2.getValue() ? null : areas.get(wheel2.getValue()), builder.cyclic[2]);
    }

    static void fill(NumberPicker wheel, List<?> items, boolean cyclic) {
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
        int n = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(1, n)];
        texts[0] = "";
        for (int i = 0; i < n; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(cyclic);
    }

    @Override
    public void returnData() {
        builder.listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), wheels);
    }
}
