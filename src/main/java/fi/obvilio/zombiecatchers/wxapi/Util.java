package fi.obvilio.zombiecatchers.wxapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {
	/**
	 * PNG bytes of the bitmap, for WeChat's image and thumbnail; recycles the bitmap when asked.
	 */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so 100 sets no quality. Recycling comes after compressing because a
		// recycled bitmap cannot be compressed.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		return output.toByteArray();
	}
}
