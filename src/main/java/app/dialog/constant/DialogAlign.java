package app.dialog.constant;

/**
 * Where the dialog window sits on the screen.
 */
public enum DialogAlign {
    center(0), bottom(1);

    private final int value;

    DialogAlign(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int value() {
        return value;
    }
}
