package unnamed;

/**
 * What one decoding step of a measurement proto message hands back besides the new read
 * position: the last varint read as an int or a long, and the last decoded object (a string,
 * bytes or a nested message). The AppUtils decoders fill it and their callers read it.
 */
public final class DecodeState {
    public int intValue;
    public long longValue;
    public Object object;
}
