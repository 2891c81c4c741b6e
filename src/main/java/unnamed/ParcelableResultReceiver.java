/*
 * Parcelable wrapper that carries a result-receiver binder between processes. When read from a
 * parcel, it uses the binder's in-process implementation if there is one, and otherwise wraps the
 * binder in a proxy. When written, it creates a LocalStub bound to this object the first time,
 * under a lock, and then sends that stub's binder. onReceiveResult does nothing here.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ParcelableResultReceiver implements Parcelable
{
    public IResultReceiver receiver;

    public ParcelableResultReceiver(Parcel in)
    {
        IBinder binder = in.readStrongBinder();
        IResultReceiver result;
        if (binder == null)
        {
            result = null;
        }
        else
        {
            IInterface iin = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            // queryLocalInterface finds an implementation only when the binder lives in this
            // process. Otherwise calls are routed through Proxy2.
            result = iin != null && iin instanceof IResultReceiver ? (IResultReceiver) iin : new IResultReceiver.Stub.Proxy2(binder);
        }
        receiver = result;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        // The lock ensures concurrent writers create at most one stub, and every later write
        // reuses it.
        synchronized (this)
        {
            if (this.receiver == null)
            {
                this.receiver = new LocalStub();
            }
            out.writeStrongBinder(this.receiver.asBinder());
        }
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<ParcelableResultReceiver> CREATOR = new Creator<ParcelableResultReceiver>()
    {
        @Override
        public ParcelableResultReceiver createFromParcel(Parcel in)
        {
            return new ParcelableResultReceiver(in);
        }

        @Override
        public ParcelableResultReceiver[] newArray(int size)
        {
            return new ParcelableResultReceiver[size];
        }
    };

    public void onReceiveResult(int resultCode, Bundle resultData)
    {
    }

    public class LocalStub extends IResultReceiver.Stub
    {
        // The receiver whose onReceiveResult gets the results this stub is sent.
        public final ParcelableResultReceiver receiver = ParcelableResultReceiver.this;
    }
}
