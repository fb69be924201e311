// Stand-in for PictureSelector's PictureMimeType: media kinds as ints (1 image, 2 video, 3 audio).
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }

    public static int pictureToVideo(int pictureType) {
        return pictureType;
    }
}
