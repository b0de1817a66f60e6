/*
 * Binder interface of the TV service (com.ralsadex.tvmanager), in the form aidl writes it; this Java is its one copy: no .aidl is built.
 */
package com.ralsadex.tvmanager;
/**
 * Service interface with three calls: register a listener for an event type, unregister by
 * callback id, and set a timer from a number of seconds plus a package and class name. Each call
 * returns an int produced by the service.
 */
public interface ITclTvService extends android.os.IInterface
{
  /** Default implementation for ITclTvService. */
  public static class Default implements com.ralsadex.tvmanager.ITclTvService
  {
    /**
     * Every Default method does no work and returns 0, so a caller routed to it gets 0 and cannot
     * tell from the result alone that no service handled the call.
     */
    @Override public int registerEventListener(int eventType, com.ralsadex.tvmanager.IEventListener listener) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int unregisterListener(int callbackId) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int setTimer(int timeSecond, java.lang.String packageName, java.lang.String className) throws android.os.RemoteException
    {
      return 0;
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.ralsadex.tvmanager.ITclTvService
  {
    private static final java.lang.String DESCRIPTOR = "com.ralsadex.tvmanager.ITclTvService";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registers this object under DESCRIPTOR so that asInterface in the same process returns it
      // directly.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.ralsadex.tvmanager.ITclTvService interface,
     * generating a proxy if needed.
     */
    public static com.ralsadex.tvmanager.ITclTvService asInterface(android.os.IBinder obj)
    {
      // A null binder gives a null service rather than a Proxy.
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // Same process: the stub itself is returned and calls skip parceling.
      if (((iin!=null)&&(iin instanceof com.ralsadex.tvmanager.ITclTvService))) {
        return ((com.ralsadex.tvmanager.ITclTvService)iin);
      }
      // Another process: calls are parceled through a new Proxy.
      return new com.ralsadex.tvmanager.ITclTvService.Stub.Proxy(obj);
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
        case INTERFACE_TRANSACTION:
        {
          // Answers descriptor queries without checking a token.
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_registerEventListener:
        {
          // Each case first checks the interface token written by the Proxy, so a parcel meant for
          // another interface is rejected before its arguments are read.
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          com.ralsadex.tvmanager.IEventListener _arg1;
          // The listener arrives as a binder. asInterface turns it into a Proxy when the listener
          // lives in another process, so the service's later onEvent calls travel back to the
          // registering process; a null binder gives a null listener.
          _arg1 = com.ralsadex.tvmanager.IEventListener.Stub.asInterface(data.readStrongBinder());
          int _result = this.registerEventListener(_arg0, _arg1);
          reply.writeNoException();
          // The result int follows the no-exception header, the same order in which the Proxy
          // reads them back.
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_unregisterListener:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _result = this.unregisterListener(_arg0);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_setTimer:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          java.lang.String _arg1;
          // readString returns null when the Proxy wrote a null string, so the service may receive
          // null package or class names.
          _arg1 = data.readString();
          java.lang.String _arg2;
          _arg2 = data.readString();
          int _result = this.setTimer(_arg0, _arg1, _arg2);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        default:
        {
          // Unknown codes go to Binder.onTransact, which handles only system codes and otherwise
          // returns false.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.ralsadex.tvmanager.ITclTvService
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
      @Override public int registerEventListener(int eventType, com.ralsadex.tvmanager.IEventListener listener) throws android.os.RemoteException
      {
        // Each Proxy call takes two pooled parcels and recycles both in finally, on every path
        // including exceptions.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(eventType);
          // A null listener is sent as a null binder and comes out as null on the service side.
          _data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
          // Flags 0 makes this a blocking two-way call.
          boolean _status = mRemote.transact(Stub.TRANSACTION_registerEventListener, _data, _reply, 0);
          // Only when transact reports the code unhandled and a default is set is the result taken
          // from the local default; the parcels are still recycled by finally.
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().registerEventListener(eventType, listener);
          }
          _reply.readException();
          // Read only after readException, so an exception from the service propagates out through
          // finally and no result is returned.
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int unregisterListener(int callbackId) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The callback id is the only argument written, after the token.
          _data.writeInt(callbackId);
          boolean _status = mRemote.transact(Stub.TRANSACTION_unregisterListener, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().unregisterListener(callbackId);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int setTimer(int timeSecond, java.lang.String packageName, java.lang.String className) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // timeSecond is written first and then the two strings, matching the read order in
          // onTransact.
          _data.writeInt(timeSecond);
          _data.writeString(packageName);
          _data.writeString(className);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setTimer, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().setTimer(timeSecond, packageName, className);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Shared by every proxy of this interface in the process.
       */
      public static com.ralsadex.tvmanager.ITclTvService sDefaultImpl;
    }
    /**
     * Codes follow declaration order from FIRST_CALL_TRANSACTION: +0, +1 and +2. Inserting a
     * method renumbers every later one, so both processes must use the same interface.
     */
    static final int TRANSACTION_registerEventListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_unregisterListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_setTimer = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    public static boolean setDefaultImpl(com.ralsadex.tvmanager.ITclTvService impl) {
      // Set once: a later call, or a null impl, keeps the first default and returns false.
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.ralsadex.tvmanager.ITclTvService getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  public int registerEventListener(int eventType, com.ralsadex.tvmanager.IEventListener listener) throws android.os.RemoteException;
  public int unregisterListener(int callbackId) throws android.os.RemoteException;
  public int setTimer(int timeSecond, java.lang.String packageName, java.lang.String className) throws android.os.RemoteException;
}
