/*
 * Declares a nested callback interface that is handed a Result2 when one is produced.
 */
package unnamed;

public interface Completion {

    interface Listener {
        void onResult(Result2 result2);
    }
}
