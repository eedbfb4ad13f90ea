// Stand-in for the nguyenhoanglam ImagePicker (com.nguyenhoanglam:ImagePicker): model.Config.
package com.nguyenhoanglam.imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The picker's settings. The system chooser the stand-in opens has its own look, so the colours
 * are carried but not applied.
 */
public class Config implements Parcelable {
    public static final String EXTRA_CONFIG = "ImagePickerConfig";
    public static final String EXTRA_IMAGES = "ImagePickerImages";
    public static final int RC_PICK_IMAGES = 100;
    public static final int MAX_SIZE = Integer.MAX_VALUE;

    private int toolbarColor;
    private int statusBarColor;
    private String toolbarTextColor;
    private String toolbarIconColor;
    private int progressBarColor;
    private int backgroundColor;
    private boolean cameraOnly;
    private boolean multipleMode = true;
    private boolean folderMode = true;
    private boolean showCamera = true;
    private int maxSize = MAX_SIZE;
    private String doneTitle;
    private String folderTitle;
    private String limitMessage;
    private boolean keepScreenOn;

    public Config() {
    }

    protected Config(Parcel in) {
        toolbarColor = in.readInt();
        statusBarColor = in.readInt();
        toolbarTextColor = in.readString();
        toolbarIconColor = in.readString();
        progressBarColor = in.readInt();
        backgroundColor = in.readInt();
        cameraOnly = in.readByte() != 0;
        multipleMode = in.readByte() != 0;
        folderMode = in.readByte() != 0;
        showCamera = in.readByte() != 0;
        maxSize = in.readInt();
        doneTitle = in.readString();
        folderTitle = in.readString();
        limitMessage = in.readString();
        keepScreenOn = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(toolbarColor);
        dest.writeInt(statusBarColor);
        dest.writeString(toolbarTextColor);
        dest.writeString(toolbarIconColor);
        dest.writeInt(progressBarColor);
        dest.writeInt(backgroundColor);
        dest.writeByte((byte) (cameraOnly ? 1 : 0));
        dest.writeByte((byte) (multipleMode ? 1 : 0));
        dest.writeByte((byte) (folderMode ? 1 : 0));
        dest.writeByte((byte) (showCamera ? 1 : 0));
        dest.writeInt(maxSize);
        dest.writeString(doneTitle);
        dest.writeString(folderTitle);
        dest.writeString(limitMessage);
        dest.writeByte((byte) (keepScreenOn ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Config> CREATOR = new Creator<Config>() {
        @Override
        public Config createFromParcel(Parcel source) {
            return new Config(source);
        }

        @Override
        public Config[] newArray(int size) {
            return new Config[size];
        }
    };

    public void setToolbarColor(int toolbarColor) { this.toolbarColor = toolbarColor; }
    public void setStatusBarColor(int statusBarColor) { this.statusBarColor = statusBarColor; }
    public void setToolbarTextColor(String toolbarTextColor) { this.toolbarTextColor = toolbarTextColor; }
    public void setToolbarIconColor(String toolbarIconColor) { this.toolbarIconColor = toolbarIconColor; }
    public void setProgressBarColor(int progressBarColor) { this.progressBarColor = progressBarColor; }
    public void setBackgroundColor(int backgroundColor) { this.backgroundColor = backgroundColor; }
    public void setCameraOnly(boolean cameraOnly) { this.cameraOnly = cameraOnly; }
    public void setMultipleMode(boolean multipleMode) { this.multipleMode = multipleMode; }
    public void setFolderMode(boolean folderMode) { this.folderMode = folderMode; }
    public void setShowCamera(boolean showCamera) { this.showCamera = showCamera; }
    public void setMaxSize(int maxSize) { this.maxSize = maxSize; }
    public void setDoneTitle(String doneTitle) { this.doneTitle = doneTitle; }
    public void setFolderTitle(String folderTitle) { this.folderTitle = folderTitle; }
    public void setLimitMessage(String limitMessage) { this.limitMessage = limitMessage; }
    public void setKeepScreenOn(boolean keepScreenOn) { this.keepScreenOn = keepScreenOn; }

    /**
     * Only the five settings the picker activity reads have getters here, while the library's
     * Config exposes its other settings as well.
     */
    public boolean isMultipleMode() { return multipleMode; }
    public int getMaxSize() { return maxSize; }
    public String getFolderTitle() { return folderTitle; }
    public String getLimitMessage() { return limitMessage; }
    public boolean isKeepScreenOn() { return keepScreenOn; }
}
