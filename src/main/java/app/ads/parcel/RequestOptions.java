/*
 * Mutable set of request settings whose defaults come from the no-argument constructor; extra is
 * not set there and stays null. The copy constructor copies extra by reference, so both objects
 * share one ExtraData.
 */
package app.ads.parcel;

import extras.ExtraData;

public final class RequestOptions {

    public boolean active;
    public int type;
    public int index;
    public boolean visible;
    public int level;
    public ExtraData extra;
    public boolean locked;

    public RequestOptions() {
        active = false;
        type = -1;
        index = 0;
        visible = false;
        level = 1;
        locked = false;
    }

    public RequestOptions(RequestOptions other) {
        active = other.active;
        type = other.type;
        index = other.index;
        visible = other.visible;
        level = other.level;
        extra = other.extra;
        locked = other.locked;
    }
}
