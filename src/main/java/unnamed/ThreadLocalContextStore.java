package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * keeps the current CallContext per thread, so a context attached on one thread is not seen by
 * others.
 */
public final class ThreadLocalContextStore extends CallContext.Store {
   public static final Logger logger = Logger.getLogger(ThreadLocalContextStore.class.getName());
   public static final ThreadLocal<CallContext> contextHolder = new ThreadLocal<>();

   public ThreadLocalContextStore() {
   }

   @Override
   public CallContext current() {
      CallContext attached = (CallContext)contextHolder.get();
      Object current = attached;
      // an empty slot reads as ROOT, so current() never returns null.
      if (attached == null) {
         current = CallContext.ROOT;
      }

      return (CallContext)current;
   }

   @Override
   public void detach(CallContext toDetach, CallContext toRestore) {
      // a mismatch is only logged; the restore below still happens.
      if (this.current() != toDetach) {
         logger.log(Level.SEVERE, "Context was not attached when detaching", new Throwable().fillInStackTrace());
      }

      // the root context is stored as an empty slot
      if (toRestore != CallContext.ROOT) {
         contextHolder.set(toRestore);
      } else {
         contextHolder.set(null);
      }

   }

   @Override
   public CallContext doAttach(CallContext toAttach) {
      // returns the prior context so the caller can pass it back to detach.
      CallContext previous = this.current();
      contextHolder.set(toAttach);
      return previous;
   }
}
