/*
 * Robolectric tests of BitmapUtils that write real PNG files with ImageIO into the app's cache
 * directory and decode them. They check that decoded images fit the requested box with their
 * aspect ratio kept, that size reads close their files, and that a missing file gives null. They
 * also check the fill and centre-crop sizes, and what decodeBitmap returns when the image already
 * fits, which is run with a shadow that uses the framework's own createScaledBitmap.
 */
package image;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyBitmap;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

    final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void decodeBitmapFitsTheImage() throws Exception {
        File png = new File(ctx.getCacheDir(), "wide.png");
        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", png);
        // The 400 by 200 image must fit a 100 by 100 box with its aspect kept: the width limits,
        // scale 1/4, giving 100 by 50.
        Bitmap b = BitmapUtils.decodeBitmap(ctx, png.getPath(), 100, 100, Bitmap.Config.ARGB_8888, "book");
        assertEquals(100, b.getWidth());
        assertEquals(50, b.getHeight());
        // getImageSize reports the file's own width, not the decoded one.
        assertEquals(400, BitmapUtils.getImageSize(png.getPath()).width);
        // each read of the size closes its file again
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 20; i++) BitmapUtils.getImageSize(png.getPath());
        assertEquals(open, new File("/proc/self/fd").list().length);
    }

    /** Bitmap scaled by the framework's own createScaledBitmap, which hands back its source where no scaling is needed. */
    @Implements(Bitmap.class)
    public static class PlatformScaledBitmap extends ShadowLegacyBitmap {
        @Implementation
        protected static Bitmap createScaledBitmap(Bitmap src, int dstWidth, int dstHeight, boolean filter) {
            // Shadow.directlyOn runs the framework's method body instead of the legacy shadow's
            // version.
            return Shadow.directlyOn(Bitmap.class, "createScaledBitmap", ClassParameter.from(Bitmap.class, src),
                    ClassParameter.from(int.class, dstWidth), ClassParameter.from(int.class, dstHeight), ClassParameter.from(boolean.class, filter));
        }
    }

    @Test
    @Config(shadows = PlatformScaledBitmap.class)
    public void anImageThatAlreadyFitsComesBackDrawable() throws Exception {
        File exact = new File(ctx.getCacheDir(), "exact.png");
        ImageIO.write(new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB), "png", exact);
        // At 120 by 80 into 120 by 80 no scaling is needed, so the framework method returns the
        // source itself, and the result must not be recycled.
        assertFalse(BitmapUtils.decodeBitmap(ctx, exact.getPath(), 120, 80, Bitmap.Config.ARGB_8888, "book").isRecycled());
    }

    @Test
    public void fillCoversAndCentreCropCuts() {
        Bitmap wide = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        // Fill covers the box: the scale is max(100/400, 100/200) = 0.5, so the result is 200 by
        // 100. Centre crop then cuts to exactly 100 by 100.
        Bitmap filled = BitmapUtils.scaleToFill(wide, 100, 100);
        assertEquals(200, filled.getWidth());
        assertEquals(100, filled.getHeight());
        Bitmap cropped = BitmapUtils.centerCrop(wide, 100, 100);
        assertEquals(100, cropped.getWidth());
        assertEquals(100, cropped.getHeight());
    }

    @Test
    public void aMissingFileGivesNull() {
        // A path that doesn't exist is expected to give null from both calls, not an exception.
        assertNull(BitmapUtils.decodeBitmap(ctx, "/no/such.png", 100, 100, Bitmap.Config.ARGB_8888, "book"));
        assertNull(BitmapUtils.getImageSize("/no/such.png"));
    }
}
