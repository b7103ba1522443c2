/*
 * Chooses which corners ImageLoadUtils keeps rounded when a radius is set.
 */
package app.image;

public enum  CropPosition {
    DEFAULT, CROP_TOP_LR, CROP_BOTTOM_LR
}
