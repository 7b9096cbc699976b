// Stand-in for the bigkoo pickerview ProvinceBean (not served): own small implementation, an item of
// an OptionsPickerView wheel, shown by its name. The id and "others" values are read by no caller.
package com.bigkoo.pickerview.bean;

public class ProvinceBean {

    private final String name;
    private final String description;

    public ProvinceBean(long id, String name, String description, String others) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
