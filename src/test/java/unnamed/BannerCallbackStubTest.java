/*
 * Robolectric tests that send raw Binder transactions to a BannerCallbackStub, writing the
 * interface token and arguments as a remote adapter would. They then check what lands in the
 * shared BannerAdState and in the MediationCallbackProxy's load count and failure list. Codes 1
 * and 4 store a view or an interscroller ad and count loads, and codes 2 and 3 report failures. An
 * unknown code, or a handled code with trailing bytes, leaves everything unchanged.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.view.View;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BannerCallbackStubTest {
   private final BannerAdState state = new BannerAdState();
   private final MediationCallbackProxy callback = new MediationCallbackProxy();
   private final IBinder binder = new BannerCallbackStub(state, new MediationAdapterHolder(callback)).asBinder();

   // Sends one call as an adapter does; returns the reply, or null when the stub did not handle it.
   private Parcel call(int code, Consumer<Parcel> args) throws Exception {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      data.writeInterfaceToken("com.google.android.gms.ads.internal.mediation.client.rtb.IBannerCallback");
      args.accept(data);
      // An unhandled code makes transact return false, and the empty reply goes back to the
      // caller, which the unknown-code test relies on.
      if (!binder.transact(code, data, reply, 0)) {
         return reply;
      }
      // A handled call must write a reply; readException rethrows any exception the stub wrote
      // into it.
      assertNotEquals(0, reply.dataSize());
      reply.readException();
      return null;
   }

   @Test
   public void viewAndInterscrollerAdAreStoredAndReportedLoaded() throws Exception {
      View view = new View(RuntimeEnvironment.getApplication());
      // The view travels wrapped in a binder, and the stub must unwrap it to the very same View
      // instance.
      call(1, p -> p.writeStrongBinder(ObjectWrapper.wrap(view).asBinder()));
      assertSame(view, state.view);
      assertEquals(1, callback.loaded);

      Binder ad = new Binder();
      call(4, p -> p.writeStrongBinder(ad));
      assertSame(ad, state.interscrollerAd.asBinder());
      // A null binder clears interscrollerAd but still counts as a load, giving three loads: one
      // from code 1 and two from code 4.
      call(4, p -> p.writeStrongBinder(null));
      assertNull(state.interscrollerAd);
      assertEquals(3, callback.loaded);
      assertTrue(callback.failures.isEmpty());
   }

   @Test
   public void failuresAndErrorsReachTheCallback() throws Exception {
      // A failure given only as a string is recorded with code 0.
      call(2, p -> p.writeString("boom"));
      call(3, p -> p.writeTypedObject(new AdErrorParcel(3, "No fill", "ads"), 0));
      // An int 0 is the typed-object marker for null, so the third recorded failure is null.
      call(3, p -> p.writeInt(0));
      assertEquals(3, callback.failures.size());
      assertEquals(0, callback.failures.get(0).code);
      assertEquals("boom", callback.failures.get(0).message);
      AdErrorParcel error = callback.failures.get(1);
      assertEquals(3, error.code);
      assertEquals("No fill", error.message);
      assertEquals("ads", error.domain);
      assertNull(callback.failures.get(2));
      assertEquals(0, callback.loaded);
   }

   @Test
   public void unknownCodesAndLeftoverBytesChangeNothing() throws Exception {
      assertEquals(0, call(5, p -> {}).dataSize());
      View view = new View(RuntimeEnvironment.getApplication());
      assertThrows(BadParcelableException.class,
            () -> call(1, p -> { p.writeStrongBinder(ObjectWrapper.wrap(view).asBinder()); p.writeInt(7); }));
      assertThrows(BadParcelableException.class, () -> call(2, p -> { p.writeString("boom"); p.writeInt(7); }));
      assertNull(state.view);
      assertEquals(0, callback.loaded);
      assertTrue(callback.failures.isEmpty());
   }
}
