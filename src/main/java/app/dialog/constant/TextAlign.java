package app.dialog.constant;

/**
 * Text alignment of list rows; ListItem.gravity defaults to 10, center.
 */
public enum TextAlign {
    top(6), bottom(7), left(8), right(9), center(10);

    private final int value;

    TextAlign(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
