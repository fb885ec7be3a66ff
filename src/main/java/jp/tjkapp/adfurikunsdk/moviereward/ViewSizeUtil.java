package jp.tjkapp.adfurikunsdk.moviereward;

class ViewSizeUtil {

    static int[] calcPortraitSize(int width, int height) {
        return fit(width, height, 9, 16);
    }

    static int[] calcLandscapeSize(int width, int height) {
        return fit(width, height, 16, 9);
    }

    // The largest {width, height} of the given ratio that fits in the container
    private static int[] fit(int width, int height, int ratioWidth, int ratioHeight) {
        if (width * ratioHeight <= height * ratioWidth) {
            return new int[] {width, width * ratioHeight / ratioWidth};
        }
        return new int[] {height * ratioWidth / ratioHeight, height};
    }
}
