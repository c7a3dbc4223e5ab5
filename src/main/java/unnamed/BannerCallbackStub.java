/*
 * Handles banner callback transactions arriving over a binder. Code 1 unwraps a View and stores it
 * on the listener, code 2 reports a failure with a message, code 3 reads an error parcel and
 * reports it, and code 4 stores an interscroller ad interface; codes 1 and 4 then report the ad as
 * loaded. Unknown codes return false without writing a reply, and every handled code writes no
 * exception into the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.view.View;

public final class BannerCallbackStub extends BinderStub implements BannerCallback {
   public final MediationAdapterHolder adapter;
   public final BannerAdState listener;

   public BannerCallbackStub(BannerAdState listener, MediationAdapterHolder adapter) {
      super("com.google.android.gms.ads.internal.mediation.client.rtb.IBannerCallback");
      this.listener = listener;
      this.adapter = adapter;
   }

   /**
    * Reports the given error parcel through the adapter's callback, which must be a
    * MediationCallbackProxy for the cast to succeed.
    */
   @Override
   public final void onAdFailure(AdErrorParcel error) {
      ((MediationCallbackProxy)adapter.callback).reportError(error);
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
      if(code != 1) {
         if(code != 2) {
            if(code != 3) {
               if(code != 4) {
                  return false;
               }

               IBinder readStrongBinder = parcel.readStrongBinder();
               InterscrollerAdProxy iAd;
             
               // A null binder stores a null ad. A binder whose local interface is already an
               // InterscrollerAdProxy is used as it is, and any other binder is wrapped in a new
               // proxy.
               if (readStrongBinder == null) {
            	   iAd = null;
               } else {
            	   IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationInterscrollerAd");
            	   if (queryLocalInterface instanceof InterscrollerAdProxy) {
            		   iAd = (InterscrollerAdProxy) queryLocalInterface;
            	   } else {
            		   iAd = new InterscrollerAdProxy(readStrongBinder);
            	   }
               }
               
               // Every branch makes this check after reading its arguments and before it changes
               // the listener or reports anything.
               ParcelUtils.enforceNoDataAvail(parcel);
               listener.interscrollerAd = iAd;
               ((MediationCallbackProxy) adapter.callback).reportLoaded();
            } else {
               AdErrorParcel error = (AdErrorParcel)ParcelUtils.readParcelable(parcel, AdErrorParcel.CREATOR);
               ParcelUtils.enforceNoDataAvail(parcel);
               this.onAdFailure(error);
            }
         } else {
            String message = parcel.readString();
            ParcelUtils.enforceNoDataAvail(parcel);
            ((MediationCallbackProxy)adapter.callback).reportFailure(0, message);
         }
      } else {
         WrappedObject wrapped = ObjectWrapper.asInterface(parcel.readStrongBinder());
         ParcelUtils.enforceNoDataAvail(parcel);
         View view = (View)ObjectWrapper.unwrap(wrapped);
         listener.view = view;
         ((MediationCallbackProxy)adapter.callback).reportLoaded();
      }

      reply.writeNoException();
      return true;
   }
}
