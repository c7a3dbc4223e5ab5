// Stands in for the ad SDK's object wrapper: hands an in-process object through a binder.
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public final class ObjectWrapper extends Binder implements WrappedObject {
   private static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";
   private final Object wrapped;

   private ObjectWrapper(Object wrapped) {
      this.wrapped = wrapped;
      attachInterface(this, DESCRIPTOR);
   }

   @Override
   public IBinder asBinder() {
      return this;
   }

   public static WrappedObject wrap(Object object) {
      return new ObjectWrapper(object);
   }

   public static WrappedObject asInterface(IBinder binder) {
      if (binder == null) {
         return null;
      }
      IInterface local = binder.queryLocalInterface(DESCRIPTOR);
      return local instanceof WrappedObject ? (WrappedObject) local : () -> binder;
   }

   // A wrapper from another process holds no object here, so it gives null.
   public static Object unwrap(WrappedObject wrapper) {
      return wrapper instanceof ObjectWrapper ? ((ObjectWrapper) wrapper).wrapped : null;
   }
}
