/*
 * Waits half a second, then loads one ad, but only if the fragment still has an activity and the
 * shared AdUtils initialized flag is set. It builds a loader from the activity and a string
 * resource, sets options and two listeners that receive the activity and the fragment's content
 * view, and makes a request. The request is then either handed to an executor or sent directly,
 * depending on two runtime flags.
 */
package app.article.ui

import android.os.RemoteException
import app.ads.AdUtils
import daltania.R
import daltania.ui.ArticleFragment
import com.google.android.gms.internal.ads.C8
import com.google.android.gms.internal.ads.E7
import com.google.android.gms.internal.ads.g8
import i2.A0_2
import i2.X0_2
import i2.r_2
import i2.z0_2
import kotlinx.coroutines.delay
import m2.c_2
import m2.j_2

class NativeAdLoader(private val fragment: ArticleFragment) {

	suspend operator fun invoke() {
		// The pause happens before the activity and content view are read, so both reflect the
		// fragment's state after the delay.
		delay(500)
		val adLoader = AdUtils.adLoader
		val context = fragment.activity
		val container = fragment.contentView
		if (context != null && AdUtils.initialized.get()) {
			val builder = c2.d_2(context, context.getString(R.string.native_ads_test_unit_id))
			try {
				// A RemoteException here is only logged, so the loader is still built with default
				// options.
				builder.b.w3(C8(4, false, -1, false, 1, null, false, 2, 0, false, 0))
			} catch (e: RemoteException) {
				j_2.j("Failed to specify native ad options", e)
			}
			builder.b(G3.ConsentSuccessListener(8, context, container))
			builder.c(com.google.ads.mediation.d_2(2, context, container))
			val adLoader = builder.a()

			val requestBuilder = z0_2()
			requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
			val request = A0_2(requestBuilder)

			val loaderContext = adLoader.a
			E7.a(loaderContext)
			// The executor path applies only when both flags are true, and it returns without
			// making the direct call.
			if (g8.c.p() as Boolean) {
				if (r_2.d.c.a(E7.Sa) as Boolean) {
					c_2.b.execute(U0.a_2(adLoader, request, 11, false))
					return
				}
			}
			try {
				// A failure to send is logged and swallowed, so callers never see it.
				adLoader.b.z3(X0_2.a(loaderContext, request))
			} catch (e: RemoteException) {
				j_2.g("Failed to load ad.", e)
			}
		}
	}
}
