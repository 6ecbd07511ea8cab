/*
 * Base for the app's custom views. Only the three-argument constructor fetches the shared thread
 * pool, TCP connection and bitmap cache singletons through initData. decodeBitmapResource serves
 * drawable resources through that cache, decoding and storing them on a miss.
 */
package cn.cybevel.matrixa8.custom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;

import cn.cybevel.matrixa8.util.BitmapLruCache;
import cn.cybevel.matrixa8.util.TcpConn;
import cn.cybevel.matrixa8.util.ThreadPool;

import java.io.IOException;
import java.io.InputStream;

public class BaseCustomView extends View {

    protected ThreadPool pool;
    protected TcpConn tcpConn;
    protected BitmapLruCache cache;

    Bitmap bitmap;

    public BaseCustomView(Context context) {
        super(context);
    }

    public BaseCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    /**
     * Precondition: initData has run, since cache is dereferenced first. The resource id as a
     * string is the cache key. On a miss the raw stream is decoded as RGB_565 (2 bytes per pixel,
     * no alpha), closed and stored. Either way the bitmap is also kept in the bitmap field.
     */
    public Bitmap decodeBitmapResource(Resources res, int resId) {

        if (cache.getBitmapFromLruCache("" + resId) == null) {
            InputStream is = res.openRawResource(resId);
            BitmapFactory.Options options = new BitmapFactory.Options();

            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;

            bitmap = BitmapFactory.decodeStream(is, null, options);
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            cache.putBitmapToLruCache("" + resId, bitmap);
        } else {
            bitmap = cache.getBitmapFromLruCache("" + resId);
        }

        return bitmap;


    }

    public void initData(Context context) {
        pool = ThreadPool.getInstance();
        tcpConn = TcpConn.getInstance();
        cache = BitmapLruCache.getInstance();
        cache.init(context);

    }
}
