/*
 * Immutable width and height pair with value-based equals, hashCode and toString, so two instances
 * with the same dimensions compare equal and hash alike.
 */
package app.video;

public final class VideoPixelSize {

    public final int width;
    public final int height;

    public VideoPixelSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VideoPixelSize) {
                VideoPixelSize videoPixelSize = (VideoPixelSize) obj;
                if (this.width == videoPixelSize.width && this.height == videoPixelSize.height) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns its argument, so this is 31 * width + height; e.g. 1920 by 1080
        // hashes to 60600.
        return Integer.hashCode(this.height) + (Integer.hashCode(this.width) * 31);
    }

    @Override
    public final String toString() {
        // Produces text such as VideoPixelSize(width=1920, height=1080).
        StringBuilder sb = new StringBuilder("VideoPixelSize(width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(')');
        return sb.toString();
    }
}
