/*
 * Plain holder of four values: an int drawableId, a name, a submit String and an int type. All
 * four are set together by the only constructor and can be changed later through setters.
 */
package com.briverex.tdweilaiapp.sf.http.model.create;

public class SfDialogFormTypeModel {

    public int drawableId;

    public String name;

    public String submit;

    public int type;

    /**
     * As the only constructor, it requires all four values; the class has no no-arg form.
     */
    public SfDialogFormTypeModel(int drawableId, String name, String submit, int type){

        this.drawableId = drawableId;
        this.name = name;
        this.submit = submit;
        this.type = type;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubmit() {
        return submit;
    }

    public void setSubmit(String submit) {
        this.submit = submit;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
