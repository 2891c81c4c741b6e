/*
 * JNI bridge between com.brinevan.audio.codec.mp3.LameWrapper and libmp3lame. A handle is the
 * lame_global_flags pointer; the encoding itself is LAME's.
 */
#include <jni.h>
#include <stdint.h>
#include <lame/lame.h>

#define WRAPPER(name) Java_com_brinevan_audio_codec_mp3_LameWrapper_##name

static lame_global_flags *create_encoder(jint sample_rate, jint channels, jint bit_rate, jint quality) {
    lame_global_flags *lame = lame_init();
    if (lame == NULL) {
        return NULL;
    }
    lame_set_in_samplerate(lame, sample_rate);
    lame_set_out_samplerate(lame, sample_rate);
    lame_set_num_channels(lame, channels);
    lame_set_mode(lame, channels == 1 ? MONO : JOINT_STEREO);
    lame_set_brate(lame, bit_rate);
    lame_set_quality(lame, quality);
    return lame;
}

static lame_global_flags *open_encoder(lame_global_flags *lame) {
    if (lame != NULL && lame_init_params(lame) < 0) {
        lame_close(lame);
        return NULL;
    }
    return lame;
}

static void set_tag(JNIEnv *env, lame_global_flags *lame, jstring value, void (*setter)(lame_global_flags *, const char *)) {
    const char *text = (*env)->GetStringUTFChars(env, value, NULL);
    if (text != NULL) {
        setter(lame, text);
        (*env)->ReleaseStringUTFChars(env, value, text);
    }
}

static void set_field(lame_global_flags *lame, const char *field) {
    id3tag_set_fieldvalue(lame, field);
}

JNIEXPORT jlong JNICALL WRAPPER(initializeEncoder)(JNIEnv *env, jclass cls, jint sample_rate, jint channels,
                                                   jint bit_rate, jint quality) {
    return (jlong) (intptr_t) open_encoder(create_encoder(sample_rate, channels, bit_rate, quality));
}

JNIEXPORT jlong JNICALL WRAPPER(initializeEncoderWithId3Tags)(JNIEnv *env, jclass cls, jint sample_rate, jint channels,
                                                              jint bit_rate, jint quality, jstring artist, jstring genre,
                                                              jstring year, jstring recording_date) {
    lame_global_flags *lame = create_encoder(sample_rate, channels, bit_rate, quality);
    if (lame == NULL) {
        return 0;
    }
    id3tag_init(lame);
    id3tag_add_v2(lame);
    set_tag(env, lame, artist, id3tag_set_artist);
    set_tag(env, lame, year, id3tag_set_year);
    set_tag(env, lame, recording_date, set_field);
    const char *genre_text = (*env)->GetStringUTFChars(env, genre, NULL);
    if (genre_text != NULL) {
        id3tag_set_genre(lame, genre_text);
        (*env)->ReleaseStringUTFChars(env, genre, genre_text);
    }
    return (jlong) (intptr_t) open_encoder(lame);
}

JNIEXPORT jint JNICALL WRAPPER(encodeSamples)(JNIEnv *env, jclass cls, jlong handle, jshortArray left, jshortArray right,
                                              jint samples, jint out_length, jbyteArray out) {
    jshort *left_samples = (*env)->GetShortArrayElements(env, left, NULL);
    jshort *right_samples = (*env)->GetShortArrayElements(env, right, NULL);
    jbyte *mp3 = (*env)->GetByteArrayElements(env, out, NULL);
    int result = lame_encode_buffer((lame_global_flags *) (intptr_t) handle, left_samples, right_samples, samples,
                                    (unsigned char *) mp3, out_length);
    (*env)->ReleaseByteArrayElements(env, out, mp3, 0);
    (*env)->ReleaseShortArrayElements(env, right, right_samples, JNI_ABORT);
    (*env)->ReleaseShortArrayElements(env, left, left_samples, JNI_ABORT);
    return result;
}

JNIEXPORT jint JNICALL WRAPPER(encodeSamplesInterleaved)(JNIEnv *env, jclass cls, jlong handle, jshortArray buffer,
                                                         jint samples, jint out_length, jbyteArray out) {
    jshort *pcm = (*env)->GetShortArrayElements(env, buffer, NULL);
    jbyte *mp3 = (*env)->GetByteArrayElements(env, out, NULL);
    int result = lame_encode_buffer_interleaved((lame_global_flags *) (intptr_t) handle, pcm, samples,
                                                (unsigned char *) mp3, out_length);
    (*env)->ReleaseByteArrayElements(env, out, mp3, 0);
    (*env)->ReleaseShortArrayElements(env, buffer, pcm, JNI_ABORT);
    return result;
}

JNIEXPORT jint JNICALL WRAPPER(flush)(JNIEnv *env, jclass cls, jlong handle, jbyteArray out) {
    jbyte *mp3 = (*env)->GetByteArrayElements(env, out, NULL);
    int result = lame_encode_flush((lame_global_flags *) (intptr_t) handle, (unsigned char *) mp3,
                                   (*env)->GetArrayLength(env, out));
    (*env)->ReleaseByteArrayElements(env, out, mp3, 0);
    return result;
}

JNIEXPORT jint JNICALL WRAPPER(close)(JNIEnv *env, jclass cls, jlong handle) {
    return lame_close((lame_global_flags *) (intptr_t) handle);
}
