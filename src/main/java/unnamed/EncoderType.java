package unnamed;

/**
 * The file format new recordings are encoded to, as chosen in the settings. WAVE, MP3 and the
 * three AAC containers are encoded from captured PCM; AMR is written by the platform's
 * MediaRecorder.
 */
public enum EncoderType {
    WAVE,
    MP3,
    AMR,
    AAC_M4A,
    AAC_MP4,
    AAC_AAC
}
