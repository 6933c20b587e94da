/*
 * Runs ad initialization for an activity from a coroutine, then posts a task to that activity's UI
 * thread. The object from D0_2.d() is consulted under its lock a: the listener joins list b if
 * flag c is already set, status is only read when d is set, and otherwise this call sets c and
 * claims the start. A claimed start continues under lock e, calling c(activity), registering two
 * handlers on f, and then running b(activity) on one of two executors or on the calling thread,
 * depending on flag checks.
 */
package app.ads;

import D2.z_2;

import kotlin.jvm.functions.Function2;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.E7;
import com.google.android.gms.internal.ads.Ka;
import com.google.android.gms.internal.ads.Vl;
import com.google.android.gms.internal.ads.g8;

import i2.C0_2;
import i2.D0_2;
import i2.r_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class MobileAdsInitTask extends SuspendLambda implements Function2<Object, Object, Object> {

        /**
         * Passed on by create to every new copy, and reused for the final UI-thread task.
         */
        public final Activity activity;

        public MobileAdsInitTask(Activity activity, Continuation continuation) {
            super(2, continuation);
            this.activity = activity;
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            // Each run builds a fresh instance through create() and drives it with unit.
            MobileAdsInitTask task = (MobileAdsInitTask) create(scope, (Continuation) continuation);
            Unit unit = Unit.INSTANCE;
            task.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Continuation create(Object obj, Continuation continuation) {
            return new MobileAdsInitTask(this.activity, continuation);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            // Rethrows if the resume value carries a failure, before any initialization work.
            ResultKt.throwOnFailure(obj);
            Activity activity = this.activity;
            InitializationListener listener = new InitializationListener();
            D0_2 mobileAds = D0_2.d();
            // In this code flags c and d and list b are touched only under lock a, while calls on
            // f happen under lock e.
            Object lock = mobileAds.a;
            // Only the caller that first marks initialization as started runs it, outside this lock.
            boolean startInitialization = false;
            synchronized (lock) {
                // When c is already set, the listener is only added to b and no second start is
                // made.
                if (mobileAds.c) {
                    mobileAds.b.add(listener);
                } else {
                    // With d set and c unset, the status from f.e() goes to D0_2.a; a
                    // RemoteException is only logged.
                    if (mobileAds.d) {
                        synchronized (mobileAds.e) {
                            z_2.j("MobileAds.initialize() must be called prior to getting initialization status.", mobileAds.f != null);
                            try {
                                if (false) {
                                    throw (RemoteException) null;
                                }
                                D0_2.a(mobileAds.f.e());
                            } catch (RemoteException e) {
                                m2.j_2.f("Unable to get Initialization status.");
                            }

                        }
                    } else {
                        // Setting c inside lock a sends any later caller into the queue branch
                        // above.
                        mobileAds.c = true;
                        mobileAds.b.add(listener);
                        startInitialization = true;
                    }
                }
            }
            if (startInitialization) {
                synchronized (mobileAds.e) {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        mobileAds.c(activity);
                        mobileAds.f.Y0(new Vl(1, mobileAds));
                        mobileAds.f.k2(new Ka());
                    } catch (RemoteException e2) {
                        m2.j_2.j("MobileAdsSettingManager initialization failed", e2);
                    }
                    E7.a(activity);
                    // Executor a is chosen only when g8.a and E7.Ra both read true; otherwise
                    // executor b when g8.b and E7.Ra are true; otherwise b(activity) runs here on
                    // the calling thread.
                    if (!((Boolean) g8.a.p()).booleanValue() || !((Boolean) r_2.d.c.a(E7.Ra)).booleanValue()) {
                        if (!((Boolean) g8.b.p()).booleanValue() || !((Boolean) r_2.d.c.a(E7.Ra)).booleanValue()) {
                            m2.j_2.d("Initializing on calling thread");
                            mobileAds.b(activity);
                        } else {
                            m2.c_2.b.execute(new C0_2(mobileAds, activity, 1));
                        }
                    } else {
                        m2.j_2.d("Initializing on bg thread");
                        m2.c_2.a.execute(new C0_2(mobileAds, activity, 0));
                    }
                }
            }
            final Activity uiActivity = this.activity;
            // The UI-thread task is posted whether or not this call started initialization.
            uiActivity.runOnUiThread(new D.a_2(uiActivity, 1));
            return Unit.INSTANCE;
        }
    }
