/*
 * Callback that receives a Payload together with a QueuingMuxer. Payload is an empty marker type.
 */
package unnamed;

public interface ResultListener {
    void onResult(QueuingMuxer encoder, Payload result);

    interface Payload {

    }
}
