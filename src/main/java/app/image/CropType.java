/*
 * Crop modes ImageLoadUtils applies; several can be passed at once.
 */
package app.image;

public enum  CropType {
    DEFAULT, CIRCLE_CROP, CENTER_CROP

}
