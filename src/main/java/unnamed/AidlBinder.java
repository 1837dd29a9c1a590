/*
 * Base for Binder stubs. The constructor registers this object as the local interface for its
 * descriptor, and onTransact sends call codes to the subclass only after checking the descriptor
 * token the caller wrote.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A binder answering for one interface descriptor: call transactions must carry that interface's
 * token and go to dispatchTransaction; system transactions go to Binder.
 */
public abstract class AidlBinder extends Binder implements IInterface {
    protected AidlBinder(String descriptor) {
        // Lets queryLocalInterface return this object itself to in-process callers.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** Handles one call; false when the code is not one of the interface's. */
    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply) throws RemoteException;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system transactions such as interface or dump
        // requests, which Binder answers itself.
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // enforceInterface throws SecurityException when the token in the data differs from this
        // binder's descriptor.
        data.enforceInterface(getInterfaceDescriptor());
        return dispatchTransaction(code, data, reply);
    }
}
