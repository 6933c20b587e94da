/*
 * Parcels a single enabled flag. writeToParcel opens a header, writes field 1 as an int (1 for
 * true, 0 for false) and closes the header with the position that beginHeader returned.
 */
package app.ads.parcel;

import parcelio.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import parcelbase.SafeParcelableBase;

import creators.CreatorFactory;

public final class BooleanParcel extends SafeParcelableBase {

        public static final Parcelable.Creator<BooleanParcel> CREATOR =
                new CreatorFactory(12);
        public final boolean enabled;

        public BooleanParcel(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            int start = ParcelWriter.beginHeader(out, 20293);
            ParcelWriter.writeHeader(out, 1, 4);
            out.writeInt(enabled ? 1 : 0);
            ParcelWriter.finishHeader(out, start);
        }
    }
