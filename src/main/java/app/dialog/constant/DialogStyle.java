package app.dialog.constant;

/**
 * def: title, content and two buttons; first: the positive button alone; list: item rows. A
 * custom layout goes with -1.
 */
public enum DialogStyle {
    def(0), first(1), second(2), list(3);

    private final int value;

    DialogStyle(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int value() {
        return value;
    }
}
