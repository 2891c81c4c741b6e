/*
 * AudioException reporting that the media recorder stopped, with the given extra code appended.
 */
package unnamed;

public class RecorderStoppedException extends AudioException {
   public RecorderStoppedException(int extra) {
      super(StringHelper.concatStringNumber("Media recorder stopped for unknown reason: extra = ", extra));
   }
}
