/*
 * Implements EncoderSettings without adding any members of its own.
 */
package unnamed;

public class MarkerImpl implements EncoderSettings {
}
