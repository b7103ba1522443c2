package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import b.h.c.j.c_2;
import b.h.c.j.d_2;
import d.c.a.i_2;
import d.c.a.n.n.j_2;
import d.i.a.a.d0.a_2;

/**
 * Single shared instance, created when InstanceHolder is first initialised.
 */
public class ImageLoader implements a_2 {
    public static ImageLoader getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public void a(Context context, String path, ImageView imageView, int defaultImg) {
        d.c.a.j_2 glides = d.c.a.c_2.e(context);
        i_2 builder = glides.e().a(200, 200).b().a(j_2.a).c(defaultImg);
        builder.a(path);
        builder.a(imageView);
    }

    @Override
    public void a(Context context, String path, ImageView imageView) {
        d.c.a.j_2 glides = d.c.a.c_2.e(context);
        glides.a(path).a(imageView);
    }

    @Override
    public void b(Context context, String path, ImageView imageView) {
        d.c.a.j_2 glides = d.c.a.c_2.e(context);
        i_2<d.c.a.n.p.g.c_2> builder = glides.g();
        builder.a(path);
        builder.a(imageView);
    }

    @Override
    public void b(Context context, String path, ImageView imageView, int defaultImg) {
        d.c.a.j_2 glides = d.c.a.c_2.e(context);
        i_2 builder = glides.e().a(180, 180).b().a(0.5F).a(j_2.a).c(defaultImg);
        builder.a(path);
        // c replaces the view's drawable with one built from the bitmap; context and imageView are
        // captured and used when it arrives, after this method has returned.
        builder.a(new d.c.a.r.j.b_2(imageView) {
            @Override
            public void c(Bitmap bitmap) {
                c_2 circleBitmapDrawable = d_2.a(context.getResources(), bitmap);
                circleBitmapDrawable.a(8.0F);
                imageView.setImageDrawable(circleBitmapDrawable);
            }
        });
    }

    /**
     * The instance is built when this holder is first used, not when ImageLoader itself loads.
     */
    public static class InstanceHolder {
        public static final ImageLoader INSTANCE = new ImageLoader();

        public static ImageLoader getInstance() {
            return INSTANCE;
        }

    }
}
