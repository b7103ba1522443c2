/*
 * Plain mutable holder for one list item: key, title, subtitle, text, an order number and an int
 * state. Each value can be read or written directly through its public field or through its getter
 * and setter.
 */
package app.common.model;

public class ItemInfo {
    public String text;
    public String subtitle;
    public int order;
    public String title;
    public int state;
    public String key;

    public String getText() {
        return text;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getOrder() {
        return order;
    }

    public String getTitle() {
        return title;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getState() {
        return state;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Ignores its argument and changes nothing, so calling it on any item has no effect.
     */
    public void clearExtra(String type) {
        // intentionally does nothing
    }
}
