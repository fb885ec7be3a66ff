// Stand-in for the nend SDK (no registry serves it).
package net.nend.android;

public class NendAdNativeVideo {

    public enum VideoClickOption {
        FullScreen, LP;

        public int intValue() {
            return ordinal();
        }
    }

    private final String title;
    private final String description;
    private final int orientation;
    private final boolean hasVideo;
    boolean deactivated;

    public NendAdNativeVideo(String title, String description, int orientation, boolean hasVideo) {
        this.title = title;
        this.description = description;
        this.orientation = orientation;
        this.hasVideo = hasVideo;
    }

    public String getTitleText() {
        return title;
    }

    public String getDescriptionText() {
        return description;
    }

    public int getVideoOrientation() {
        return orientation;
    }

    public boolean hasVideo() {
        return hasVideo;
    }

    public void deactivate() {
        deactivated = true;
    }
}
