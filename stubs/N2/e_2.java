package N2;

/** Stand-in for the Google Mobile Ads client utility the banner sizing reads; not the SDK. No members are called. */
public final class e_2 {
}
