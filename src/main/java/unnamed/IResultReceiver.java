/*
 * Binder interface that passes a result code and an optional Bundle between processes. Stub
 * answers incoming transactions and hands each result to the receiver of
 * ParcelableResultReceiver.LocalStub, while Proxy2 only wraps a remote IBinder.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    public static abstract class Stub extends Binder implements IResultReceiver {
        private static final String DESCRIPTOR = "android.support.v4.os.IResultReceiver";
        public static final int TRANSACTION_RECEIVE_RESULT = 0;

        public static class Proxy2 implements IResultReceiver {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface in the same
            // process returns the stub itself.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1 delivers a result, and 1598968902 is answered with the descriptor string; any
            // other code goes to Binder's default handling.
            if (code != 1) {
                if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Throws SecurityException unless the caller first wrote the same descriptor token.
            data.enforceInterface(DESCRIPTOR);
            int _arg0 = data.readInt();
            // A nonzero int flag means a Bundle follows in the parcel; zero means the result
            // carries null.
            Bundle _arg1 = data.readInt() != 0 ? (Bundle) Bundle.CREATOR.createFromParcel(data) : null;
            // Assumes this stub is a ParcelableResultReceiver.LocalStub; any other subclass throws
            // ClassCastException here.
            ParcelableResultReceiver.LocalStub localStub = (ParcelableResultReceiver.LocalStub) this;
            localStub.receiver.onReceiveResult(_arg0, _arg1);
            return true;
        }
    }
}
