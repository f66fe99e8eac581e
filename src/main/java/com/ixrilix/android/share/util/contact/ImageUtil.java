/*
 * Provides a screen-width lookup and builds a horizontally stretchable background. Left cap,
 * middle and right cap images are loaded as class-path resources, the middle is scaled
 * horizontally to fill the gap between the caps, and all three are drawn onto a new bitmap of the
 * requested width. The result's height is that of the middle image.
 */
package com.ixrilix.android.share.util.contact;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.WindowManager;

import java.io.InputStream;

public class ImageUtil {

       public static int getScreenWidth(Context context) {
               // The width is the default display's width in pixels.
               return ((WindowManager) (context.getSystemService(Context.WINDOW_SERVICE)))
                       .getDefaultDisplay().getWidth();
       }

       public static BitmapDrawable createStretchedDrawable(Activity activity, int width,
                       String leftBgImagePath, String rightBgImagePath, String midBgImagePath) {

               // Paths resolve as in Class.getResourceAsStream: a leading slash starts from the
               // class-path root; otherwise the path is relative to the activity class's package.
               InputStream isLeft = activity.getClass().getResourceAsStream(
                               leftBgImagePath);
               InputStream isRight = activity.getClass().getResourceAsStream(
                               rightBgImagePath);
               InputStream isMid = activity.getClass()
                               .getResourceAsStream(midBgImagePath);

               BitmapDrawable leftBmpDrawable = new BitmapDrawable(isLeft);
               BitmapDrawable rightBmpDrawable = new BitmapDrawable(isRight);
               BitmapDrawable midBmpDrawable = new BitmapDrawable(isMid);

               Bitmap leftBmp = leftBmpDrawable.getBitmap();
               Bitmap rightBitmap = rightBmpDrawable.getBitmap();
               Bitmap midBmp = midBmpDrawable.getBitmap();

               int midHeight = midBmp.getHeight();
               // The left cap's width is used for both ends, so the right cap is placed as if it
               // were equally wide; the right image's own width is never read.
               int capWidth = leftBmp.getWidth();
               int midWidth = midBmp.getWidth();

               Bitmap result = Bitmap.createBitmap(width, midHeight, Bitmap.Config.ARGB_8888);
               Canvas canvas = new Canvas(result);

               // Stretch the middle part to fill the space between both ends
               Matrix matrix = new Matrix();
               // The float cast avoids integer division. Example: width 300, caps 20 wide and a
               // middle 10 wide give (300 - 40) / 10 = 26, so the middle becomes 260 pixels wide.
               float scaleX = (width - 2 * (float) capWidth) / midWidth;

               // A vertical scale of 1 keeps the middle's height; the filter flag in the next call
               // smooths the stretch.
               matrix.setScale(scaleX, 1F);

               Bitmap midStretched = Bitmap.createBitmap(midBmp, 0, 0,
                               midWidth, midHeight, matrix, true);

               // Drawing goes left, middle, right, each at the top edge; in the example above the
               // middle spans x = 20 to 280.
               canvas.drawBitmap(leftBmp, 0F, 0F, null);
               canvas.drawBitmap(midStretched, capWidth, 0F, null);
               // The right cap starts width - capWidth from the left edge.
               canvas.drawBitmap(rightBitmap, (width - capWidth), 0F,
                               null);

               // Streams are closed only after their bitmaps have been decoded.
               try {
                       if (isLeft != null)
                               isLeft.close();
                       if (isRight != null)
                               isRight.close();
                       if (isMid != null)
                               isMid.close();
               } catch (Exception e) {
                       e.printStackTrace();
               }

               return new BitmapDrawable(result);

       }

}
