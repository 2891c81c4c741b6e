/*
 * Fades in at most the first 16 samples of a buffer, once per pending fadeIn, and resets position
 * on every call.
 */
package unnamed;

public final class AudioFader {
	
	public boolean fadeIn;
	public boolean ready;
	public long position;
	
    public final void applyFadeIn (short[] samples, final int count) {
    	if (fadeIn) {
    		final int FADE_SIZE = 16;
    		
    		final int length = Math.min(count, FADE_SIZE);
    		for (int x = 0; x < length; x ++) {
    			// Example: with count 8, the length is 8, so sample 4 is multiplied by 0.5 and
    			// sample 0 becomes silent.
    			samples[x] *= (float)(x) / length;
    		}
    		
    		fadeIn = false;
    	}
    	
    	position = 0;
    }
    
}
