/*
 * Binder interface of the TV service's event listener (com.ralsadex.tvmanager), in the form aidl writes it; this Java is its one copy: no .aidl is built.
 */
package com.ralsadex.tvmanager;
/**
 * Listener side of a one-method binder interface: the service calls onEvent with an event type and
 * four int parameters. Implementations extend Stub, and a holder of a remote binder gets a Proxy
 * from Stub.asInterface.
 */
public interface IEventListener extends android.os.IInterface
{
  /** Default implementation for IEventListener. */
  public static class Default implements com.ralsadex.tvmanager.IEventListener
  {
    /**
     * Empty body, so events routed to this fallback are dropped.
     */
    @Override public void onEvent(int eventType, int param1, int param2, int param3, int param4) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      // Has no binder, so it cannot be sent across processes itself.
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.ralsadex.tvmanager.IEventListener
  {
    private static final java.lang.String DESCRIPTOR = "com.ralsadex.tvmanager.IEventListener";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface finds it
      // when caller and stub share a process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.ralsadex.tvmanager.IEventListener interface,
     * generating a proxy if needed.
     */
    public static com.ralsadex.tvmanager.IEventListener asInterface(android.os.IBinder obj)
    {
      // A null binder yields a null listener. This is how a null listener sent through the service
      // proxy arrives as null.
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // Same process: the stub itself is returned, so onEvent is a direct Java call with no
      // parceling.
      if (((iin!=null)&&(iin instanceof com.ralsadex.tvmanager.IEventListener))) {
        return ((com.ralsadex.tvmanager.IEventListener)iin);
      }
      // Another process: every call is parceled and sent through the binder by a new Proxy.
      return new com.ralsadex.tvmanager.IEventListener.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        // Answers descriptor queries without checking a token.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_onEvent:
        {
          // Checks the interface token that the Proxy writes first; a parcel meant for another
          // interface is rejected with an exception before any argument is read.
          data.enforceInterface(descriptor);
          int _arg0;
          // The five ints are read in the order the Proxy writes them: eventType, then param1 to
          // param4. Adding or reordering a parameter must change both sides together.
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          int _arg3;
          _arg3 = data.readInt();
          int _arg4;
          _arg4 = data.readInt();
          this.onEvent(_arg0, _arg1, _arg2, _arg3, _arg4);
          // Writes the success header that the Proxy's readException consumes.
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Unknown codes go to Binder.onTransact, which handles only the system codes and
          // otherwise returns false.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.ralsadex.tvmanager.IEventListener
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void onEvent(int eventType, int param1, int param2, int param3, int param4) throws android.os.RemoteException
      {
        // Both parcels come from the pool and are recycled in finally, even when transact throws.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(eventType);
          _data.writeInt(param1);
          _data.writeInt(param2);
          _data.writeInt(param3);
          _data.writeInt(param4);
          // Flags 0 makes a two-way call, so the caller blocks until the listener's onTransact
          // returns.
          boolean _status = mRemote.transact(Stub.TRANSACTION_onEvent, _data, _reply, 0);
          // Only when transact reports the code unhandled, and a default has been set, is the
          // event passed to that local default instead.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().onEvent(eventType, param1, param2, param3, param4);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Shared by every proxy of this interface in the process.
       */
      public static com.ralsadex.tvmanager.IEventListener sDefaultImpl;
    }
    /**
     * Call codes are offsets from FIRST_CALL_TRANSACTION. onEvent is the first, and both sides
     * must use the same offset.
     */
    static final int TRANSACTION_onEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    public static boolean setDefaultImpl(com.ralsadex.tvmanager.IEventListener impl) {
      // Set once: a second call, or a null impl, leaves the current default in place and returns
      // false.
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.ralsadex.tvmanager.IEventListener getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public void onEvent(int eventType, int param1, int param2, int param3, int param4) throws android.os.RemoteException;
}
