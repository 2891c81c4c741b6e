// Stand-in for an internal type of play-services-ads (not served at the release the code calls),
// under the name the copies in unnamed give it: CompositeMessageInfoFactory, with the members they
// call. No ad ever loads.
package unnamed;

public class CompositeMessageInfoFactory implements MessageInfoFactory {
    public CompositeMessageInfoFactory(MessageInfoFactory[] array) {
    }

    public boolean isSupported(Class<?> type) {
        return false;
    }

    public PcmSource messageInfoFor(Class<?> type) {
        return null;
    }
}
