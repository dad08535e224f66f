package one.wier.memorials.Value;

public class Constants {
    /**
     * What a memo's value holds: plain text, or the Uri of a picked file or image.
     */
    public enum MemoType {
        TEXT, FILE, IMAGE
    }
}
