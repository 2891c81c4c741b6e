package unnamed;

/**
 * File extension given to AAC recordings in an MPEG-4 container: ".m4a" or ".mp4".
 */
public enum Mp4Extension {
    M4A,
    MP4,
}
