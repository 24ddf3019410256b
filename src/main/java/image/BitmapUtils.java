/*
 * Decodes image files into bitmaps sized for a target box. The image bounds are read first without
 * decoding any pixels. A subsample factor is chosen from them and the file is decoded, preferring
 * a file resolved through ConversionUtils.getAssetFromPath and falling back to the raw path. The
 * result is then scaled to fit, scaled to fill or center-cropped. The scaling helpers can also be
 * called directly on an existing bitmap and return null for a null bitmap or a non-positive target
 * size.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.rentalio.bookreader.encryption.ConversionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils
{

	/**
	 * Mutable width and height pair returned by the size readers.
	 */
	public static class ImageSize
	{
		public int width;
		public int height;

		public ImageSize(int width, int height)
		{
			this.width = width;
			this.height = height;
		}
	}

	public static ImageSize readImageSize(InputStream inputStream)
	{
		ImageSize imageSize = null;
		if (inputStream != null)
		{
			BitmapFactory.Options o = new BitmapFactory.Options();
			// With inJustDecodeBounds the decode fills only outWidth and outHeight and returns no
			// bitmap.
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(inputStream, null, o);
			int width = o.outWidth;
			int height = o.outHeight;
			// A zero width or height makes the product zero, and the method returns null instead
			// of a size.
			if (width * height != 0)
			{
				imageSize = new ImageSize(width, height);
			}
		}
		return imageSize;
	}

	public static Bitmap scaleToFit(Bitmap b, int destWidth, int destHeight)
	{
		if (b == null || destHeight <= 0 || destWidth <= 0)
		{
			return null;
		}

		int srcWidth = b.getWidth();
		int srcHeight = b.getHeight();
		// Aspect ratios are compared by cross-multiplying: source 400x200 into 100x100 gives 40000
		// < 20000, false, so the height becomes 100*200/400 = 50 and the result is 100x50, wholly
		// inside the box.
		boolean scaleByHeight = destHeight * srcWidth < destWidth * srcHeight;
		if (scaleByHeight)
		{
			destWidth = destHeight * srcWidth / srcHeight;
		}
		else
		{
			destHeight = destWidth * srcHeight / srcWidth;
		}

		return Bitmap.createScaledBitmap(b, destWidth, destHeight, true);
	}

	public static Bitmap scaleToFill(Bitmap b, int destWidth, int destHeight)
	{
		if (b == null || destHeight <= 0 || destWidth <= 0)
		{
			return null;
		}

		int srcWidth = b.getWidth();
		int srcHeight = b.getHeight();
		// The comparison is reversed so the box is covered: source 400x200 into 100x100 gives
		// 40000 > 20000, so the width becomes 100*400/200 = 200 and the result is 200x100.
		boolean scaleByHeight = destHeight * srcWidth > destWidth * srcHeight;
		if (scaleByHeight)
		{
			destWidth = destHeight * srcWidth / srcHeight;
		}
		else
		{
			destHeight = destWidth * srcHeight / srcWidth;
		}

		return Bitmap.createScaledBitmap(b, destWidth, destHeight, true);
	}

	public static ImageSize getImageSize(String path)
	{
		// try-with-resources closes the stream and skips a null one, so a failed open yields a
		// null size.
		try (InputStream is = openStream(path))
		{
			return readImageSize(is);
		}
		catch (IOException e)
		{
			return null;
		}
	}

	public static Bitmap decodeBitmap(Context context, String path, int destWidth, int destHeight, Bitmap.Config config,
			String projectName)
	{
		// Always uses mode 1, scale to fit.
		return decodeWithMode(context, path, destWidth, destHeight, config, 1, projectName);
	}

	public static Bitmap centerCrop(Bitmap b, int destWidth, int destHeight)
	{
		if (b == null || destHeight <= 0 || destWidth <= 0)
		{
			return null;
		}

		int srcWidth = b.getWidth();
		int srcHeight = b.getHeight();
		// Shrinks the source window to the target aspect ratio: 400x200 into 100x100 keeps width
		// 100*200/100 = 200, centered at dx = 100, dy = 0, then the matrix scales it by 0.5 to
		// 100x100.
		boolean scaleByHeight = destHeight * srcWidth > destWidth * srcHeight;
		if (scaleByHeight)
		{
			srcWidth = destWidth * srcHeight / destHeight;
		}
		else
		{
			srcHeight = destHeight * srcWidth / destWidth;
		}
		int dx = (b.getWidth() - srcWidth) / 2;
		int dy = (b.getHeight() - srcHeight) / 2;
		Matrix m = new Matrix();
		m.setScale(destWidth * 1.0f / srcWidth, destHeight * 1.0f / srcHeight);

		return Bitmap.createBitmap(b, dx, dy, srcWidth, srcHeight, m, true);
	}

	public static InputStream openStream(String path)
	{
		try
		{
			// Any open failure is printed and gives null; the caller must close a returned stream.
			return new FileInputStream(path);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private static final BitmapFactory.Options getDecodeOptions(String path, int destWidth, int destHeight)
	{
		ImageSize imageSize = getImageSize(path);
		if (imageSize == null || destWidth <= 0 || destHeight <= 0)
		{
			return null;
		}
		BitmapFactory.Options o = new BitmapFactory.Options();
		int srcWidth = imageSize.width;
		int srcHeight = imageSize.height;
		// Takes the smaller of the width and height ratios so the decoded image still covers the
		// target: 4000x2000 into 1000x1000 gives 2, not 4.
		o.inSampleSize = srcWidth * destHeight < srcHeight * destWidth ? srcWidth / destWidth : srcHeight / destHeight;
		return o;
	}

	// mode: 1 = scale to fit, 2 = scale to fill, 0 = center crop
	private static Bitmap decodeWithMode(Context context, String path, int destWidth, int destHeight, Bitmap.Config config,
			int mode, String projectName)
	{
		BitmapFactory.Options o = getDecodeOptions(path, destWidth, destHeight);
		if (o == null)
		{
			return null;
		}

		o.inPreferredConfig = config;
		Bitmap b;

		Bitmap decoded;
		// Requests a garbage collection before decoding for targets above 1024×1024 pixels.
		if (destHeight * destWidth > 1048576)
		{
			System.gc();
		}

		try
		{
			File f = new File(path);
			// Any failure in the asset lookup, including a null result or a failed cast, falls
			// back to decoding the path directly.
			File asset = (File) ConversionUtils.getAssetFromPath(context, path, 4, projectName + f.getName());
			decoded = BitmapFactory.decodeFile(asset.getPath(), o);
		}
		catch (Exception e)
		{
			decoded = BitmapFactory.decodeFile(path, o);
		}

		if (decoded == null)
		{
			return null;
		}

		// The modes are 1 to fit, 2 to fill and 0 to center-crop; any other value produces null.
		if (mode == 1)
		{
			b = scaleToFit(decoded, destWidth, destHeight);
		}
		else if (mode == 2)
		{
			b = scaleToFill(decoded, destWidth, destHeight);
		}
		else if (mode == 0)
		{
			b = centerCrop(decoded, destWidth, destHeight);
		}
		else
		{
			b = null;
		}
		// The intermediate bitmap is recycled unless a scaler returned that same object; for an
		// unknown mode it is recycled and null is returned.
		if (b != decoded)
		{
			decoded.recycle();
		}
		return b;
	}
}
