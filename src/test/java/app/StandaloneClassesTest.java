/*
 * Exercises small app classes in isolation under Robolectric: closing a scope, quietly closing
 * closeables, the fragment container error message, the always-false token and provider, and the
 * default video poster. Each test builds its own objects, so no state passes between tests.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.FalseProvider;
import app.ads.FalseTypeToken;
import app.ads.VideoPosterChromeClient;
import app.fragment.error.FragmentContainerException;
import app.scope.CloseableScope;
import app.scope.ScopedCloseables;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

@RunWith(RobolectricTestRunner.class)
public class StandaloneClassesTest {
    @Test
    public void closingTheScopeCancelsItsJob() {
        // A null parent gives a standalone job, so its cancelled state can only come from close.
        Job job = JobKt.Job(null);
        new CloseableScope(job).close();
        assertTrue(job.isCancelled());
    }

    @Test
    public void closeQuietlyIgnoresNullAndRethrowsFailuresUnchecked() {
        // A null closeable must return without throwing; nothing else is checked for it.
        ScopedCloseables.closeQuietly(null);
        Exception failure = new Exception("broken");
        try {
            ScopedCloseables.closeQuietly(() -> {
                throw failure;
            });
            // Reached only if the checked failure was swallowed.
            fail();
        } catch (RuntimeException e) {
            // The checked exception arrives wrapped, and its cause is the very instance that was
            // thrown.
            assertSame(failure, e.getCause());
        }
    }

    @Test
    public void containerMessageDependsOnTheKind() {
        Fragment fragment = new Fragment();
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        // The int picks the message: 1 gives the text about the wrong container type, 0 the one
        // about the fragment tag.
        assertTrue(new FragmentContainerException(fragment, container, 1).getMessage().endsWith("which is not a FragmentContainerView"));
        assertTrue(new FragmentContainerException(fragment, container, 0).getMessage().startsWith("Attempting to use <fragment> tag"));
        assertSame(container, new FragmentContainerException(fragment, container, 0).container);
    }

    @Test
    public void falseTokensAreEqualAndYieldFalse() {
        assertEquals(new FalseTypeToken(), new FalseTypeToken());
        assertEquals(new FalseTypeToken().hashCode(), new FalseTypeToken().hashCode());
        // Any two tokens are equal, but a token is not equal to a string with the same spelling.
        assertNotEquals(new FalseTypeToken(), "false");
        assertFalse((Boolean) FalseProvider.INSTANCE.invoke());
    }

    @Test
    public void videoPosterIsABlankSixteenByNineBitmap() {
        Bitmap poster = new VideoPosterChromeClient().getDefaultVideoPoster();
        assertEquals(16, poster.getWidth());
        assertEquals(9, poster.getHeight());
        // A pixel value of 0 is fully transparent, so the poster draws nothing.
        assertEquals(0, poster.getPixel(8, 4));
    }
}
