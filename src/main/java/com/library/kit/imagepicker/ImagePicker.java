package com.library.kit.imagepicker;

/**
 * Settings of the next ImageGridActivity: either one photo cut to a width:height frame
 * (setRadioPhotos, optionally as a circle) or several photos as they are (setChooseMorePhotosCut).
 * The last call wins.
 */
public class ImagePicker {

    /** Result code ImageGridActivity finishes with when images were picked. */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** Extra holding the picked images, an ArrayList of ImageItem. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    /** Extra with the images already picked, to open the picker with them chosen. */
    public static final String EXTRA_IMAGES = "IMAGES";

    private static volatile ImagePicker instance;

    private boolean multiMode = false;
    private int selectLimit = 1;
    private boolean crop = false;
    private int outPutWidth;
    private int outPutHeight;
    private boolean circleCrop = false;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        if (instance == null) {
            synchronized (ImagePicker.class) {
                if (instance == null) {
                    instance = new ImagePicker();
                }
            }
        }
        return instance;
    }

    /**
     * One photo, cut to width x height pixels; circle true cuts it round (an avatar).
     */
    public void setRadioPhotos(int width, int height, boolean circle) {
        multiMode = false;
        selectLimit = 1;
        crop = width > 0 && height > 0;
        outPutWidth = width;
        outPutHeight = height;
        circleCrop = circle;
    }

    /**
     * Up to limit photos, not cut.
     */
    public void setChooseMorePhotosCut(int limit) {
        multiMode = true;
        selectLimit = Math.max(1, limit);
        crop = false;
        circleCrop = false;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public boolean isCrop() {
        return crop;
    }

    public int getOutPutWidth() {
        return outPutWidth;
    }

    public int getOutPutHeight() {
        return outPutHeight;
    }

    public boolean isCircleCrop() {
        return circleCrop;
    }
}
