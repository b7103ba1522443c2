package com.contrarywind.interfaces;

/** Stand-in for Android-PickerView's IPickerViewData (the library is not served): the text an item shows on a wheel. */
public interface IPickerViewData {
    String getPickerViewText();
}
