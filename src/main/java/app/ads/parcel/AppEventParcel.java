/*
 * Carries an enabled flag, an optional app-event listener and a second binder across a Parcel. The
 * constructor turns the raw listener binder into a typed listener, and writeToParcel turns it back
 * into a binder. Output is always the flag followed by two binders, as fields 1 to 3.
 */
package app.ads.parcel;

import parcelio.ParcelWriter;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.N5;

import listeners.AppEventListenerProxy;
import listeners.AppEventListener;

import parcelbase.SafeParcelableBase;

import creators.CreatorFactory;

public final class AppEventParcel extends SafeParcelableBase {

    public static final Parcelable.Creator<AppEventParcel> CREATOR =
            new CreatorFactory(13);

    public final boolean enabled;
    public final AppEventListener listener;
    public final IBinder remoteBinder;


    public AppEventParcel(boolean enabled, IBinder listener,
        IBinder remoteBinder) {
            this.enabled = enabled;
            // A null listener binder skips the lookup and leaves the listener null, which
            // writeToParcel later writes as a null binder for field 2.
            AppEventListener resolvedListener = null;
            if (listener != null) {
                int unusedValue = N5.v;
                // queryLocalInterface returns the local object when the binder lives in this
                // process; any other result means calls must go through a proxy wrapping the
                // binder.
                IInterface localInterface =
                        listener.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
                AppEventListener localOrProxy =
                        localInterface instanceof AppEventListener ? (AppEventListener) localInterface : new AppEventListenerProxy(listener);
                resolvedListener = localOrProxy;
                }
                this.listener = resolvedListener;
                this.remoteBinder = remoteBinder;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginHeader(out, 20293);
        ParcelWriter.writeHeader(out, 1, 4);
        out.writeInt(enabled ? 1 : 0);
        AppEventListener current = listener;
        // The listener is stored in typed form, so it is turned back into its binder here; a
        // missing listener becomes a null binder rather than an error.
        ParcelWriter.writeBinder(out, 2, current == null ? null : current.asBinder());
        ParcelWriter.writeBinder(out, 3, remoteBinder);
        // finishHeader needs the position beginHeader returned, so every field must be written
        // between these two calls.
        ParcelWriter.finishHeader(out, start);
    }
}
