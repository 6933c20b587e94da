package androidx.lifecycle;

/** Stand-in for the UMP consent request parameters (in the package the code names); not the SDK. It carries nothing. */
public final class ConsentRequestParameters {
}
