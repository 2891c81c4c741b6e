package unnamed;

import io.grpc.Context;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * keeps the current Context per thread, so a context attached on one thread is not seen by
 * others.
 */
public final class ThreadLocalContextStore extends Context.Storage {
   public static final Logger logger = Logger.getLogger(ThreadLocalContextStore.class.getName());
   public static final ThreadLocal<Context> contextHolder = new ThreadLocal<>();

   public ThreadLocalContextStore() {
   }

   @Override
   public Context current() {
      Context attached = (Context)contextHolder.get();
      Object current = attached;
      // an empty slot reads as ROOT, so current() never returns null.
      if (attached == null) {
         current = Context.ROOT;
      }

      return (Context)current;
   }

   @Override
   public void detach(Context toDetach, Context toRestore) {
      // a mismatch is only logged; the restore below still happens.
      if (this.current() != toDetach) {
         logger.log(Level.SEVERE, "Context was not attached when detaching", new Throwable().fillInStackTrace());
      }

      // the root context is stored as an empty slot
      if (toRestore != Context.ROOT) {
         contextHolder.set(toRestore);
      } else {
         contextHolder.set(null);
      }

   }

   @Override
   public Context doAttach(Context toAttach) {
      // returns the prior context so the caller can pass it back to detach.
      Context previous = this.current();
      contextHolder.set(toAttach);
      return previous;
   }
}
