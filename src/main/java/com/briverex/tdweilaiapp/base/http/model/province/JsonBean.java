/*
 * Only the province level implements IPickerViewData, so a picker shows each province through
 * getPickerViewText, which is its name; cities and areas are plain name and string lists.
 */
package com.briverex.tdweilaiapp.base.http.model.province;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 省份 (assets/province.json): 省名, 其下的市, 每个市的区县
 */
public class JsonBean implements IPickerViewData {

    public String name;
    public List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * CityBean holds one city's name and its area names; city and area stay null until set, so
     * check them before iterating.
     */
    public static class CityBean {

        public String name;
        public List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
