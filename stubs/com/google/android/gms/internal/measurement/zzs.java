// Stand-in for the measurement SDK 17.x (com.google.android.gms:play-services-measurement) internal
// interface zzs, the remote measurement service's binder interface, with only the calls the app's
// copies make. Analytics goes nowhere: zzag's service drops every call.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface zzs {
    void getConditionalUserProperties(String appId, String origin, zzt receiver) throws RemoteException;

    void generateEventId(zzt receiver) throws RemoteException;

    void getUserProperties(String appId, String origin, boolean includeInternal, zzt receiver) throws RemoteException;

    void getGmpAppId(zzt receiver) throws RemoteException;

    void getCurrentScreenName(zzt receiver) throws RemoteException;

    void setConditionalUserProperty(Bundle property, long timestamp) throws RemoteException;

    void setDefaultEventParameters(Bundle parameters) throws RemoteException;

    void setEventInterceptor(zzag.a interceptor) throws RemoteException;
}
